/*
 * Immutable pairing of a ScriptEvent with the company label shown beside it. equals and hashCode
 * both use exactly these two fields, so cards with the same program and label compare equal and
 * hash alike.
 */
package app.ui.model;

import app.event.ScriptEvent;

import java.util.Objects;

public final class ProgramCardModel {
   public final ScriptEvent program;
   public final String companyLabel;

   public ProgramCardModel(ScriptEvent program, String companyLabel) {
      this.program = program;
      this.companyLabel = companyLabel;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ProgramCardModel)) {
         return false;
      } else {
         ProgramCardModel that = (ProgramCardModel)other;
         // Objects.equals compares null programs as equal without throwing.
         if(!Objects.equals(this.program, that.program)) {
            return false;
         } else if(!Objects.equals(this.companyLabel, that.companyLabel)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash is 31 times the program hash plus the label hash; for example, 3 and 4 give 97.
      return this.program.hashCode() * 31 + this.companyLabel.hashCode();
   }

   @Override
   public String toString() {
      return "ProgramCardModel(program=" + this.program + ", companyLabel=" + this.companyLabel + ')';
   }
}
