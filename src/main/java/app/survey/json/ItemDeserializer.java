package app.survey.json;

import bb.p_2;

import app.ops.PageType;

import survey.model.NavigationNode;
import survey.model.TextualNode;
import survey.model.TypedNode;

import java.lang.reflect.Type;

import r7.j4_2;

import ya.m_2;
import ya.n_2;
import ya.o_2;
import ya.r_2;

/**
 * Maps the "t" code to a PageType: SYSTEM yields TextualNode, every other known type a
 * NavigationNode. Unknown codes leave type null, so the switch throws NullPointerException.
 */
public final class ItemDeserializer implements n_2 {
    @Override
    public Object deserialize(o_2 json, Type typeOfT, m_2 context) {
        r_2 obj = json != null ? json.g() : null;
        j4_2.d(obj);
        int code = obj.k("t").a();
        PageType type = null;
        for (PageType c : PageType.values()) {
            if (c.code == code) {
                type = c;
                break;
            }

        }
        j4_2.d(type);
        TypedNode item = null;
        switch (type) {
            case SYSTEM: {
                j4_2.d(context);
                item = (TypedNode) ((p_2.b_2) context).a(json, TextualNode.class);
            }
            break;
            default: {
                j4_2.d(context);
                item = (TypedNode) ((p_2.b_2) context).a(json, NavigationNode.class);
            }
        }

        return item;
    }
}
