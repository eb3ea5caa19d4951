package layer;

import mapping.ActionMapper;

/**
 * The values of an enum that R8 turned into ints (1..7, see ActionMapper): the settings rows by
 * id, and the event log categories (1 program, 2 survey) the log screen picks from.
 */
public final class ActionTypes {
    private ActionTypes() {
    }

    public static int[] getAll() {
        return ActionMapper.values(7);
    }
}
