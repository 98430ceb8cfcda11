/*
 * Holds one index entry parsed by fastjson, mapping the JSON ID to indexId and Text to text.
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

public class IndicesBean {

  //生活指数ID
  @JSONField(name = "ID")
  public int indexId;


  @JSONField(name = "Text")
  public String text;


  public int getIndexId() {
    return indexId;
  }


  public String getText() {
    return text;
  }

}
