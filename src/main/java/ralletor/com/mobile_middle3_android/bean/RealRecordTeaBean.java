/*
 * Models one page of records from a paged listing. The outer object holds the page position and
 * totals. Its content list holds ContentBean entries, and each entry nests an award, comments,
 * attached files and the users who praised it. No value is fetched or computed here: setters store
 * what they are given, and getters hand back the same references. Most String fields in the nested
 * types start as "", so an entry built without data reads as empty text; lists and a few other
 * fields start as null. Only the nested types implement Serializable, so an entry can be
 * serialized on its own but the page wrapper cannot.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Plain paging state with no derived values. The paging fields are stored exactly as set and are
 * never checked against each other or against the length of content.
 */
public class RealRecordTeaBean {

    /**
     * size : 一页包含的元素个数
     * totalElements : 返回数据的总个数
     * totalPages : 总页数
     */

    private boolean firstPage;
    /**
     * The primitive flags default to false and the int fields to 0, so a wrapper filled with
     * nothing reports neither first nor last page and all counts as 0. Nothing ties this flag to
     * firstPage, number or totalPages, so whoever fills the object must keep them consistent.
     */
    private boolean lastPage;
    /**
     * Stored as given. Whether page counting starts at 0 or 1 is decided by whoever sets it, not
     * here.
     */
    private int number;
    /**
     * Nothing here makes content.size() equal this value; a short final page, for example, can
     * hold fewer entries.
     */
    private int size;
    /**
     * Counts across all pages, so it can exceed content.size(). For example, 45 elements at size
     * 20 span three pages, the last holding 5, but totalPages is stored separately and never
     * derived from these two.
     */
    private int totalElements;
    private int totalPages;
    /**
     * Null until setContent runs, so loops over getContent() need a null check. The getter returns
     * this same list, so changes made through it show up here.
     */
    private List<ContentBean> content;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Renders content through List.toString, which calls ContentBean.toString on each entry, so
     * one call on a full page can build a very long string.
     */
    @Override
    public String toString() {
        return "RealRecordTeaBean{" +
                "firstPage=" + firstPage +
                ", lastPage=" + lastPage +
                ", number=" + number +
                ", size=" + size +
                ", totalElements=" + totalElements +
                ", totalPages=" + totalPages +
                ", content=" + content +
                '}';
    }

    /**
     * One record in the page. Because it implements Serializable, every object reachable from its
     * fields must be serializable too. The nested types all are, but the List instances assigned
     * to comments, personalAdjucts and realisticRecordPraises must be as well, or writing the
     * entry throws NotSerializableException. No serialVersionUID is declared, so the JVM derives
     * one from the class shape, and adding or removing a field changes it.
     */
    public static class ContentBean implements Serializable{

        /**
         * Starts as "" like most String fields here, so it can be compared or displayed without a
         * null check until a setter stores null.
         */
        private String auditState = "";
        /**
         * awardCancleFlag, awardEditFlag, commitAuditFlag and ecFlag have no initializer, unlike
         * their neighbours. Reading them before they are set yields null, not "".
         */
        private String awardCancleFlag;
        private String awardEditFlag;
        private String commitAuditFlag;
        private String address = "";
        private String ecId = "";
        private String ecName = "";
        private String endDate = "";
        private String oprDate = "";
        private String insertDate = "";
        private String recordName = "";
        private String rsrId = "";
        private String often = "";
        private String speechContent = "";
        private String startDate = "";
        private String stuId = "";
        private String stuName = "";
        private String asrFlag = "";
        private String content = "";
        /**
         * Null until set; there is no default AwardBean, so code reading award fields must check
         * this reference first.
         */
        private AwardBean award;
        private String stuPhoto = "";
        private String ecFlag;
        /**
         * comments, personalAdjucts and the praise list below all start as null rather than as
         * empty lists.
         */
        private List<CommentsBean> comments;
        /**
         * Uses ContentBean.PersonalAdjucts, a different type from AwardBean.PersonalAdjuctsBean
         * even though both hold the same four fields. A list of one cannot be assigned to the
         * other without copying each element.
         */
        private List<PersonalAdjucts> personalAdjucts;
        //点过赞的人
        private List<RealisticRecordPraises> realisticRecordPraises;
        //是否显示删除按钮
        private String deleteFlag = "";

        //奖杯显示标志位
        private String showCup = "";

        public String getAwardEditFlag() {
            return awardEditFlag;
        }

        public void setAwardEditFlag(String awardEditFlag) {
            this.awardEditFlag = awardEditFlag;
        }

        public String getAwardCancleFlag() {
            return awardCancleFlag;
        }

        public void setAwardCancleFlag(String awardCancleFlag) {
            this.awardCancleFlag = awardCancleFlag;
        }

        public String getCommitAuditFlag() {
            return commitAuditFlag;
        }

        public void setCommitAuditFlag(String commitAuditFlag) {
            this.commitAuditFlag = commitAuditFlag;
        }

        public String getEcFlag() {
            return ecFlag;
        }

        public void setEcFlag(String ecFlag) {
            this.ecFlag = ecFlag;
        }

        public String getShowCup() {
            return showCup;
        }

        public void setShowCup(String showCup) {
            this.showCup = showCup;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public String getOften() {
            return often;
        }

        public void setOften(String often) {
            this.often = often;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public String getAsrFlag() {
            return asrFlag;
        }

        public void setAsrFlag(String asrFlag) {
            this.asrFlag = asrFlag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the stored reference, so edits made through the returned award change this entry
         * directly.
         */
        public AwardBean getAward() {
            return award;
        }

        public void setAward(AwardBean award) {
            this.award = award;
        }

        public String getEcId() {
            return ecId;
        }

        public void setEcId(String ecId) {
            this.ecId = ecId;
        }

        public String getEcName() {
            return ecName;
        }

        public void setEcName(String ecName) {
            this.ecName = ecName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getOprDate() {
            return oprDate;
        }

        public void setOprDate(String oprDate) {
            this.oprDate = oprDate;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getRsrId() {
            return rsrId;
        }

        public void setRsrId(String rsrId) {
            this.rsrId = rsrId;
        }

        public String getSpeechContent() {
            return speechContent;
        }

        public void setSpeechContent(String speechContent) {
            this.speechContent = speechContent;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getStuPhoto() {
            return stuPhoto;
        }

        public void setStuPhoto(String stuPhoto) {
            this.stuPhoto = stuPhoto;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public List<PersonalAdjucts> getPersonalAdjucts() {
            return personalAdjucts;
        }

        public void setPersonalAdjucts(List<PersonalAdjucts> personalAdjucts) {
            this.personalAdjucts = personalAdjucts;
        }

        public List<RealisticRecordPraises> getRealisticRecordPraises() {
            return realisticRecordPraises;
        }

        public void setRealisticRecordPraises(List<RealisticRecordPraises> realisticRecordPraises) {
            this.realisticRecordPraises = realisticRecordPraises;
        }

        /**
         * Prints every one of the entry's fields. The award and the lists are rendered through
         * their own toString, and list fields that were never set print as null.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "address='" + address + '\'' +
                    ", award=" + award +
                    ", ecId='" + ecId + '\'' +
                    ", ecName='" + ecName + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", oprDate='" + oprDate + '\'' +
                    ", insertDate='" + insertDate + '\'' +
                    ", recordName='" + recordName + '\'' +
                    ", rsrId='" + rsrId + '\'' +
                    ", often='" + often + '\'' +
                    ", speechContent='" + speechContent + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", stuId='" + stuId + '\'' +
                    ", stuName='" + stuName + '\'' +
                    ", asrFlag='" + asrFlag + '\'' +
                    ", content='" + content + '\'' +
                    ", stuPhoto='" + stuPhoto + '\'' +
                    ", awardEditFlag='" + awardEditFlag + '\'' +
                    ", awardCancleFlag='" + awardCancleFlag + '\'' +
                    ", commitAuditFlag='" + commitAuditFlag + '\'' +
                    ", ecFlag='" + ecFlag + '\'' +
                    ", comments=" + comments +
                    ", personalAdjucts=" + personalAdjucts +
                    ", realisticRecordPraises=" + realisticRecordPraises +
                    ", deleteFlag='" + deleteFlag + '\'' +
                    ", auditState='" + auditState + '\'' +
                    ", showCup='" + showCup + '\'' +
                    '}';
        }

        /**
         * A comment on the entry. Every String starts as "" and both booleans start as false, so a
         * comment built without data reads as empty with replied false.
         */
        public static class CommentsBean implements Serializable{

            private String criticismContent = "";
            private String criticismId = "";
            private String criticismUserId = "";
            private String criticismUserName = "";
            /**
             * Primitive, so it cannot represent a missing value: absent data simply leaves it
             * false.
             */
            private boolean replied;
            private String rsrcId  = "";
            private String authId = "";
            private String authName = "";
            private boolean isReview;


            public String getCriticismContent() {
                return criticismContent;
            }

            public void setCriticismContent(String criticismContent) {
                this.criticismContent = criticismContent;
            }

            public String getCriticismId() {
                return criticismId;
            }

            public void setCriticismId(String criticismId) {
                this.criticismId = criticismId;
            }

            public String getCriticismUserId() {
                return criticismUserId;
            }

            public void setCriticismUserId(String criticismUserId) {
                this.criticismUserId = criticismUserId;
            }

            public String getCriticismUserName() {
                return criticismUserName;
            }

            public void setCriticismUserName(String criticismUserName) {
                this.criticismUserName = criticismUserName;
            }

            public boolean isReplied() {
                return replied;
            }

            public void setReplied(boolean replied) {
                this.replied = replied;
            }

            public String getRsrcId() {
                return rsrcId;
            }

            public void setRsrcId(String rsrcId) {
                this.rsrcId = rsrcId;
            }

            public String getAuthId() {
                return authId;
            }

            public void setAuthId(String authId) {
                this.authId = authId;
            }

            public String getAuthName() {
                return authName;
            }

            public void setAuthName(String authName) {
                this.authName = authName;
            }

            /**
             * The accessor names isIsReview and setIsReview make JavaBeans-style introspection see
             * a property called isReview, matching the field name.
             */
            public boolean isIsReview() {
                return isReview;
            }

            public void setIsReview(boolean review) {
                isReview = review;
            }

            @Override
            public String toString() {
                return "CommentsBean{" +
                        "criticismContent='" + criticismContent + '\'' +
                        ", criticismId='" + criticismId + '\'' +
                        ", criticismUserId='" + criticismUserId + '\'' +
                        ", criticismUserName='" + criticismUserName + '\'' +
                        ", replied=" + replied +
                        ", rsrcId='" + rsrcId + '\'' +
                        ", authId='" + authId + '\'' +
                        ", authName='" + authName + '\'' +
                        ", isReview=" + isReview +
                        '}';
            }
        }

        /**
         * The award linked to an entry. Every String starts as "", while personalAdjucts starts as
         * null.
         */
        public static class AwardBean implements Serializable{

            private String levelId = "";
            private String asrId = "";
            private String awardDate = "";
            private String awardDesc = "";
            private String awardState = "";
            private String awardName = "";
            private String prizeLevelName = "";
            private String selectionUnit = "";
            /**
             * The element type is the nested PersonalAdjuctsBean, not ContentBean.PersonalAdjucts,
             * so the award's files and the entry's files are separate lists of separate types.
             */
            private List<PersonalAdjuctsBean> personalAdjucts;

            public String getLevelId() {
                return levelId;
            }

            public String getAwardState() {
                return awardState;
            }

            public void setAwardState(String awardState) {
                this.awardState = awardState;
            }

            public void setLevelId(String levelId) {
                this.levelId = levelId;
            }

            public String getAsrId() {
                return asrId;
            }

            public void setAsrId(String asrId) {
                this.asrId = asrId;
            }

            public String getAwardDate() {
                return awardDate;
            }

            public void setAwardDate(String awardDate) {
                this.awardDate = awardDate;
            }

            public String getAwardDesc() {
                return awardDesc;
            }

            public void setAwardDesc(String awardDesc) {
                this.awardDesc = awardDesc;
            }

            public String getAwardName() {
                return awardName;
            }

            public void setAwardName(String awardName) {
                this.awardName = awardName;
            }

            public String getPrizeLevelName() {
                return prizeLevelName;
            }

            public void setPrizeLevelName(String prizeLevelName) {
                this.prizeLevelName = prizeLevelName;
            }

            public String getSelectionUnit() {
                return selectionUnit;
            }

            public void setSelectionUnit(String selectionUnit) {
                this.selectionUnit = selectionUnit;
            }

            public List<PersonalAdjuctsBean> getPersonalAdjucts() {
                return personalAdjucts;
            }

            public void setPersonalAdjucts(List<PersonalAdjuctsBean> personalAdjucts) {
                this.personalAdjucts = personalAdjucts;
            }

            /**
             * Lists every field of the award except awardState, so log output of an award does not
             * show that value.
             */
            @Override
            public String toString() {
                return "AwardBean{" +
                        "levelId='" + levelId + '\'' +
                        ", asrId='" + asrId + '\'' +
                        ", awardDate='" + awardDate + '\'' +
                        ", awardDesc='" + awardDesc + '\'' +
                        ", awardName='" + awardName + '\'' +
                        ", prizeLevelName='" + prizeLevelName + '\'' +
                        ", selectionUnit='" + selectionUnit + '\'' +
                        ", personalAdjucts=" + personalAdjucts +
                        '}';
            }

            /**
             * A file attached to the award: name, path, type and thumbnail path, each starting as
             * "".
             */
            public static class PersonalAdjuctsBean implements Serializable {

                private String fileName = "";
                private String filePath = "";
                private String fileType = "";
                private String imageThumPath = "";

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getFilePath() {
                    return filePath;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }

                public String getFileType() {
                    return fileType;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public String getImageThumPath() {
                    return imageThumPath;
                }

                public void setImageThumPath(String imageThumPath) {
                    this.imageThumPath = imageThumPath;
                }

                @Override
                public String toString() {
                    return "PersonalAdjuctsBean{" +
                            "fileName='" + fileName + '\'' +
                            ", filePath='" + filePath + '\'' +
                            ", fileType='" + fileType + '\'' +
                            ", imageThumPath='" + imageThumPath + '\'' +
                            '}';
                }
            }
        }

        /**
         * One user who praised the entry. Both fields have no initializer and start as null,
         * unlike most String fields in this document's response types.
         */
        public static class RealisticRecordPraises implements Serializable {

            private String praiseUserId;
            private String praiseUserName;

            public String getPraiseUserId() {
                return praiseUserId;
            }

            public void setPraiseUserId(String praiseUserId) {
                this.praiseUserId = praiseUserId;
            }

            public String getPraiseUserName() {
                return praiseUserName;
            }

            public void setPraiseUserName(String praiseUserName) {
                this.praiseUserName = praiseUserName;
            }

            @Override
            public String toString() {
                return "RealisticRecordPraises{" +
                        "praiseUserId='" + praiseUserId + '\'' +
                        ", praiseUserName='" + praiseUserName + '\'' +
                        '}';
            }
        }

        /**
         * A file attached to the entry itself. It has the same four fields and "" defaults as the
         * award's PersonalAdjuctsBean, but the two are kept as separate types.
         */
        public static class PersonalAdjucts implements Serializable {

            private String fileName = "";
            private String filePath = "";
            private String fileType = "";
            private String imageThumPath = "";

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getImageThumPath() {
                return imageThumPath;
            }

            public void setImageThumPath(String imageThumPath) {
                this.imageThumPath = imageThumPath;
            }

            /**
             * Same layout as PersonalAdjuctsBean.toString apart from the class-name prefix, which
             * is what tells the two apart in printed output.
             */
            @Override
            public String toString() {
                return "PersonalAdjucts{" +
                        "fileName='" + fileName + '\'' +
                        ", filePath='" + filePath + '\'' +
                        ", fileType='" + fileType + '\'' +
                        ", imageThumPath='" + imageThumPath + '\'' +
                        '}';
            }
        }
    }
}
