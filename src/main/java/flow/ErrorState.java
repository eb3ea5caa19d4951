package flow;

import app.survey.flow.State;

/** The ERR_JMP action: the state to go to when the page has validation errors. */
public final class ErrorState extends State {
}
