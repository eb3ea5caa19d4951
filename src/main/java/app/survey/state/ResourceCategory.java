/*
 * Resource categories checked by PermissionState; RESOURCE_MANAGER is the only one defined.
 */
package app.survey.state;

public enum ResourceCategory {
    RESOURCE_MANAGER
}
