/*
 * Groups a direct and an indirect OutcomeSourceBody. toString prints both, for example
 * "OSOutcomeSource{directBody=null, indirectBody=null}" when neither is set, since StringBuilder
 * appends null as "null".
 */
package app.outcome;

public class OutcomeSource {

   public OutcomeSourceBody directBody;
   public OutcomeSourceBody indirectBody;

   public OutcomeSource(OutcomeSourceBody directBody, OutcomeSourceBody indirectBody) {
      this.directBody = directBody;
      this.indirectBody = indirectBody;
   }

   @Override
   public String toString() {
      final StringBuilder sb = new StringBuilder("OSOutcomeSource{");
      sb.append("directBody=").append(this.directBody);
      sb.append(", indirectBody=").append(this.indirectBody);
      sb.append('}');
      return sb.toString();
   }
}
