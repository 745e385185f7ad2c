/*
 * Holds a public string key paired with a value, both set by the constructor.
 */
package app.outcome;

public class OutcomeItem {

   public String key;
   public f.d.m4.f.b value;

   public OutcomeItem(String key, f.d.m4.f.b value) {
      this.key = key;
      this.value = value;
   }
}
