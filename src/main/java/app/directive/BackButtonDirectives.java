/*
 * Turns a directive string into pairs pushed onto two parallel stacks. For each non-empty entry
 * returned by m_2.z for the separator ',', the last character ('n' or 'a') picks the back-button
 * flag and the text before it is parsed as the integer id.
 */
package app.directive;

import app.error.SdkException;
import app.ops.PageFlag;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Stack;

import mc.m_2;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BackButtonDirectives {
   /**
    * ids and dataTypes grow together in pushDirective, so index i in one matches index i in the
    * other.
    */
   public Stack<Integer> ids = new Stack<>();
   public Stack<PageFlag> dataTypes = new Stack<>();

   public final void parseDirectives(String segment) throws SdkException {
      // Only an empty segment clears the stacks; a non-empty one appends to what they already
      // hold.
      if (segment.length() == 0) {
         this.ids.clear();
         this.dataTypes.clear();
      } else {
         Iterable parts = m_2.z(segment, new char[]{','}, false, 0, 6);
         ArrayList nonEmpty = new ArrayList<>();
         for (Object part : parts) {
            if (!Intrinsics.areEqual((String)part, "")) {
               nonEmpty.add(part);
            }
         }

         for (String str : (ArrayList<String>)nonEmpty) {
            // For example, "12n" gives number "12" and flag NO_BACK_BUTTON. For "xa" the flag
            // check passes, but Integer.parseInt("x") throws NumberFormatException, and entries
            // pushed earlier stay on the stacks.
            String number = StringsKt.dropLast(str, 1);
            if (str.length() == 0) {
               throw new NoSuchElementException("Char sequence is empty.");
            }
            // The last character of a directive selects its type.
            char postfix = str.charAt(m_2.n(str));
            String postfixString = String.valueOf(postfix);
            PageFlag dataType;
            if (Intrinsics.areEqual(postfixString, "n")) {
               dataType = PageFlag.NO_BACK_BUTTON;
            } else {
               if (!Intrinsics.areEqual(postfixString, "a")) {
                  throw new SdkException("Invalid directive postfix string: " + postfix);
               }
               dataType = PageFlag.ALLOW_BACK_BUTTON;
            }
            this.pushDirective(Integer.parseInt(number), dataType);
         }
      }

   }

   public final void pushDirective(int id, PageFlag dataType) throws SdkException {
      // Only these two flags are accepted. Any other PageFlag, including null, throws before
      // either stack changes.
      if (dataType != PageFlag.NO_BACK_BUTTON && dataType != PageFlag.ALLOW_BACK_BUTTON) {
         throw new SdkException("Invalid directive type: " + dataType);
      } else {
         this.ids.add(id);
         this.dataTypes.add(dataType);
      }
   }
}
