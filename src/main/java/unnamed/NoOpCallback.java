/*
 * ImpressionTracker in which every callback ignores its input and isValid always answers false.
 * Passing it where a tracker is expected therefore records nothing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoOpCallback
  extends ImpressionTracker
{
  @Override
  public void onArray(JSONArray array) {}
  
  @Override
  public void onClose() {}
  
  @Override
  public void onError(Event event) {}
  
  @Override
  public void onEvent(Event event, JSONObject object) {}
  
  @Override
  public void onMessage(String message) {}
  
  @Override
  public void onResponse(Event event, JSONObject object) {}
  
  @Override
  public void onStart() {}
  
  @Override
  public boolean isValid()
  {
    return false;
  }
}
