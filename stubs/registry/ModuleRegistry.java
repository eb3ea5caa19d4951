// Stand-in name: flatbuffers' shared default holder that table.buffer.FlatTable sets up on first use (the library itself is not used here).
package registry;

public class ModuleRegistry {
    public static ModuleRegistry instance;
}
