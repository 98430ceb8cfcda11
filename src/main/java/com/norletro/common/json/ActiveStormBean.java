/*
 * Holds one active storm entry parsed by fastjson, mapping the JSON keys basinId, name and govId
 * onto public fields that the getters return.
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

public class ActiveStormBean {

  @JSONField(name = "basinId")
  public String basinId;

  @JSONField(name = "name")
  public String name;

  @JSONField(name = "govId")
  public int govId;

  public String getBasinId() {
    return basinId;
  }

  public int getGovId() {
    return govId;
  }

  public String getName() {
    return name;
  }
}
