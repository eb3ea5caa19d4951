package app.survey.json;

import bb.p_2;

import app.ops.CompoundType;
import app.ops.DisplayMode;
import app.ops.ItemType;

import question.CompoundMemberInfo;
import question.DeclaratorJsonInfo;
import question.DefaultMemberInfo;
import question.ItemOption;
import question.QuestionDeclarator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import r7.j4_2;

import ya.l_2;
import ya.m_2;
import ya.n_2;
import ya.o_2;
import ya.r_2;

/**
 * Reads the same object twice: once whole as DeclaratorJsonInfo, then its "m" array item by item,
 * choosing each member class from the item's "t" code.
 */
public final class PageDeserializer implements n_2 {
    @Override
    public Object deserialize(o_2 json, Type typeOfT, m_2 context) {
        r_2 obj = json != null ? json.g() : null;
        j4_2.d(context);
        p_2.b_2 jsonContext = (p_2.b_2) context;

        DeclaratorJsonInfo questionInfo;
        questionInfo = (DeclaratorJsonInfo) jsonContext.a(json, DeclaratorJsonInfo.class);

        j4_2.d(obj);
        l_2 items = obj.k("m").d();
        ArrayList<ItemOption> itemList = new ArrayList<>();

        // Members keep array order; an empty "m" array yields an empty member list.
        for (o_2 item : items) {
            r_2 itemObj = item != null ? item.g() : null;
            j4_2.d(itemObj);
            int code = itemObj.k("t").a();
            ItemType type = null;
            for (ItemType c : ItemType.values()) {
                if (c.code == code) {
                    type = c;
                    break;
                }

            }
            j4_2.d(type);
            ItemOption next = null;
            switch (type) {

                // Group headers are always DefaultMemberInfo; other items become
                // CompoundMemberInfo only when the declarator's compound type is COMPOUND.
                case GROUP_HEADER: {
                    next = (ItemOption) jsonContext.a(item, DefaultMemberInfo.class);
                }
                break;
                default: {
                    next = (ItemOption) (questionInfo.getCompoundType() == CompoundType.COMPOUND
                            ? jsonContext.a(item, CompoundMemberInfo.class)
                            : jsonContext.a(item, DefaultMemberInfo.class));
                }
            }
            itemList.add(next);
        }

        // These fields are assigned after construction, so the fixed values replace anything the
        // constructor set.
        QuestionDeclarator declarator = new QuestionDeclarator(questionInfo);
        declarator.members = itemList;
        declarator.entries = new ArrayList<>();
        declarator.label = "";
        declarator.displayMode = DisplayMode.NORMAL;

        return declarator;
    }
}
