package survey.model;

/** A question of a type with no own fields (info, date, ...). */
public final class BasicQuestion extends Question2 {
}
