package app.survey.json;

import bb.p_2;

import app.ops.QuestionType2;

import survey.model.BasicQuestion;
import survey.model.MultiQuestion2;
import survey.model.NumericQuestion2;
import survey.model.OpenTextQuestion;
import survey.model.Question2;
import survey.model.SingleQuestion2;

import java.lang.reflect.Type;

import r7.j4_2;

import ya.m_2;
import ya.n_2;
import ya.o_2;
import ya.r_2;

/**
 * Chooses the Question2 subclass from the integer "t" field; the full object is passed on, so each
 * subclass sees "t" too.
 */
public final class QuestionItemDeserializer implements n_2 {
    @Override
    public Object deserialize(o_2 json, Type typeOfT, m_2 context) {
        r_2 obj = json != null ? json.g() : null;
        j4_2.d(obj);
        int code = obj.k("t").a();
        QuestionType2 type = null;
        // The first matching code wins. With no match, type stays null and the switch on it throws
        // NullPointerException.
        for (QuestionType2 c : QuestionType2.values()) {
            if (c.code == code) {
                type = c;
                break;
            }

        }
        j4_2.d(type);
        Question2 item = null;
        switch (type) {
            case SINGLE: {
                j4_2.d(context);
                item = (Question2) ((p_2.b_2) context).a(json, SingleQuestion2.class);
            }
            break;
            case MULTI: {
                j4_2.d(context);
                item = (Question2) ((p_2.b_2) context).a(json, MultiQuestion2.class);
            }
            break;
            case OPEN_TEXT: {
                j4_2.d(context);
                item = (Question2) ((p_2.b_2) context).a(json, OpenTextQuestion.class);
            }
            break;
            case NUMERIC: {
                j4_2.d(context);
                item = (Question2) ((p_2.b_2) context).a(json, NumericQuestion2.class);
            }
            break;
            // Every other QuestionType2 constant becomes a BasicQuestion.
            default: {
                j4_2.d(context);
                item = (Question2) ((p_2.b_2) context).a(json, BasicQuestion.class);
            }
        }

        return item;
    }
}
