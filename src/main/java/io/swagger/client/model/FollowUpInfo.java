package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class FollowUpInfo implements Serializable {
    private List<FollowUpRecord> docRecordList;
    private Integer docRecordLastupdate;
    private Integer docRecordNum;
    public List<FollowUpRecord> getDocRecordList() { return docRecordList; }
    public void setDocRecordList(List<FollowUpRecord> docRecordList) { this.docRecordList = docRecordList; }
    public Integer getDocRecordLastupdate() { return docRecordLastupdate; }
    public void setDocRecordLastupdate(Integer docRecordLastupdate) { this.docRecordLastupdate = docRecordLastupdate; }
    public Integer getDocRecordNum() { return docRecordNum; }
    public void setDocRecordNum(Integer docRecordNum) { this.docRecordNum = docRecordNum; }
}
