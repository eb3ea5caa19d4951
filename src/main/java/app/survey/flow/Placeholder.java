/*
 * An ActionInfo subtype that declares no fields or methods of its own.
 */
package app.survey.flow;

import app.actions.ActionInfo;

public final class Placeholder extends ActionInfo {
}
