/*
 * Holds two JSON arrays, one of notification ids and one of in-app message ids, and both start
 * empty. A fresh body therefore prints as "OSOutcomeSourceBody{notificationIds=[],
 * inAppMessagesIds=[]}".
 */
package app.outcome;

import org.json.JSONArray;

public class OutcomeSourceBody {

   public JSONArray notificationIds;
   public JSONArray inAppMessagesIds;

   public OutcomeSourceBody() {
      this.notificationIds = new JSONArray();
      this.inAppMessagesIds = new JSONArray();
   }

   @Override
   public String toString() {
      final StringBuilder sb = new StringBuilder("OSOutcomeSourceBody{");
      sb.append("notificationIds=").append(this.notificationIds);
      sb.append(", inAppMessagesIds=").append(this.inAppMessagesIds);
      sb.append('}');
      return sb.toString();
   }
}
