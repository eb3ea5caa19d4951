/*
 * Keeps a stack of state strings. parseStates rebuilds the stack from the non-empty entries m_2.z
 * returns for the separator ';', merging each entry into the current state until a numeric entry
 * starts a new one. serialize writes the stack back out, either through k_2.b0 or as each state's
 * stripValue followed by ';'. isTopLevel and isClosed inspect that stack.
 */
package app.directive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import kotlin.text.StringsKt;
import mc.m_2;

import kotlin.jvm.internal.Intrinsics;

import wb.k_2;

public final class StateStack {
   public Stack<String> states = new Stack<>();

   public final void parseStates(String data) {
      Stack<String> result;
      if (data.length() == 0) {
         result = new Stack<>();
      } else {
         Stack parsed = new Stack<>();
         Iterable parts = m_2.z(data, new char[]{';'}, false, 0, 6);
         ArrayList nonEmpty = new ArrayList<>();
         for (Object part : parts) {
            if (!Intrinsics.areEqual((String)part, "")) {
               nonEmpty.add(part);
            }
         }

         // With no non-empty entries, states is replaced by an empty stack rather than left as it
         // was.
         if (!nonEmpty.isEmpty()) {
            Object current = k_2.X(nonEmpty);
            // The first entry always seeds current without a numeric check; only the entries after
            // it decide where a new state begins.
            for (String part : ((ArrayList<String>)nonEmpty).subList(1, nonEmpty.size())) {
               String candidate = this.normalizeState(this.stripValue(part));
               boolean isInteger = false;
               try {
                  // The numeric test runs on the stripped, normalized form, while the unmodified
                  // part is what gets stored. For example, if stripValue leaves "12S" unchanged,
                  // normalizeState gives "12", which parses.
                  Integer.parseInt(candidate);
                  isInteger = true;
               } catch (Exception e) {}

               // A numeric state starts a new entry; anything else is appended to the current one.
               if (isInteger) {
                  parsed.add(current);
                  current = part;
                  continue;
               }
               current = (String)current + ";" + part;
            }

            // The last accumulated state is pushed after the loop, so n numeric entries after the
            // first yield n + 1 states.
            parsed.add(current);
            this.states = parsed;
            return;
         }
         result = new Stack<>();
      }
      this.states = result;
   }

   // Default-argument entry point: bit 0 of mask means compressed is taken as true.
   public static String serialize$default(StateStack stack, boolean compressed, int mask) {
      return stack.serialize((mask & 1) != 0 ? true : compressed);
   }

   public final String serialize(boolean compressed) {
      String result;
      if (compressed) {
         result = k_2.b0(this.states, String.valueOf(';'), null, null, 0, null, null, 62);
      } else {
         StringBuilder builder = new StringBuilder();
         // Each state is stripped and followed by ';', so a non-empty stack yields text ending in
         // ';' and an empty stack yields "".
         for (String state : this.states) {
            builder.append(this.stripValue(state));
            builder.append(';');
         }
         result = builder.toString();
      }

      return result;
   }

   /** True while no call block is open. */
   public final boolean isTopLevel() {
      return this.states.isEmpty();
   }

   public final boolean isClosed() {
      // Uses the uncompressed form. An empty stack returns false before m_2.m is consulted.
      String state = this.serialize(false);
      return state.length() != 0 && m_2.m(state, "c", false, 2);
   }

   public final String stripValue(String value) {
      return m_2.r(value, ':', 0, false, 6) >= 0 ? m_2.E(value, ':', null, 2) : value;
   }

   public final String normalizeState(String state) {
      // Only states checked against the markers S, E, s, e and c go through dropLast; every other
      // state is returned unchanged.
      if (!StringsKt.endsWith(state, "S", false) && !StringsKt.endsWith(state, "E", false)
              && !StringsKt.endsWith(state, "s", false) && !StringsKt.endsWith(state, "e", false) && !StringsKt.endsWith(state, "c", false)) {
         return state;
      } else {
         // Markers are matched case-sensitively, so "7e" becomes "7" while "7C" is returned
         // unchanged.
         return StringsKt.dropLast(state, 1);
      }
   }
}
