/*
 * A question's declarator, replaceable through the setter, paired with its updated value as a
 * string.
 */
package com.brabelia.mobilesdk.surveyengine;

import declarations.QuestionDeclarator;

public interface QuestionPageData {
    QuestionDeclarator getDeclarator();

    String getUpdatedValue();

    void setDeclarator(QuestionDeclarator questionDeclarator);
}
