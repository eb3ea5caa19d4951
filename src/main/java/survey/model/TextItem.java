/*
 * Immutable value pairing a language code with a list of text tokens, with equals, hashCode and
 * toString built from both fields. In equals, Intrinsics.areEqual treats two null lists as equal
 * and otherwise compares the lists with their own equals.
 */
package survey.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

final public class TextItem {
    @SerializedName("l") private final int lang;
    @SerializedName("t") private final List<TextToken> textTokens;

    public TextItem(int lang, List<TextToken> textTokens) {
        this.lang = lang;
        this.textTokens = textTokens;
    }

    public int getLang() {
        return lang;
    }

    public List<TextToken> getTextTokens() {
        return textTokens;
    }

    /**
     * Equal only when the language matches and the token lists pass the Intrinsics.areEqual check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextItem)) return false;

        TextItem textItem = (TextItem) o;

        if (lang != textItem.lang) return false;
        if (!Intrinsics.areEqual(textTokens, textItem.textTokens)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 * lang + list hash; for example, lang 2 with a list hash of 5
        // gives 67.
        int result = lang;
        result = 31 * result + textTokens.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TextItem(lang=" + lang + ", textTokens=" + textTokens + ')';
    }
}
