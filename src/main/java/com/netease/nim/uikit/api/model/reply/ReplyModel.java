/*
 * Public-field holder for a reply: id, staff id, content, untyped time fields and a delete flag.
 */
package com.netease.nim.uikit.api.model.reply;

public class ReplyModel {

    public Long id;
    public String staffId;
    public String content;
    public Object createtime;
    public Object updatetime;
    public int isDelete;
}
