package app.ui.binding;

/** The banner's details: event id, title and detailed message, read as first, second and third. */
public final class SettingsBinding<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public SettingsBinding(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
