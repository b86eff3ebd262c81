/*
 * Turns the server's record and reflection beans into RealRecordModel rows for the list screens.
 * Both converters copy the display fields one by one. They then build the photo, praise and
 * comment sublists through the small photo, praise and comment factories. Every image path passes
 * through fileUrl, so rows carry absolute links. Sublists are always set, and an absent source
 * list becomes an empty list rather than null, so adapters can iterate without checks.
 */
package ralletor.com.mobile_middle3_android.tools;

import java.util.ArrayList;
import java.util.List;

import ralletor.com.mobile_middle3_android.bean.CommentItem;
import ralletor.com.mobile_middle3_android.bean.PhotoModel;
import ralletor.com.mobile_middle3_android.bean.Praise;
import ralletor.com.mobile_middle3_android.bean.RealCommentTeaBean;
import ralletor.com.mobile_middle3_android.bean.RealRecordModel;
import ralletor.com.mobile_middle3_android.bean.RealRecordTeaBean;
import ralletor.com.mobile_middle3_android.url.Urls;

/**
 * 把接口数据转换成列表显示用的 RealRecordModel
 */
public class DataUtils {

    /**
     * 写实记录一页 -> 列表行。recordId 放记录 id（点赞、评论、删除用），stuId 放学生 id；
     * tv1 记录名称，tv2 评价内容，tv3 活动时间，tv4 地点，xdth 活动内容，tv6 发言内容
     */
    public static ArrayList<RealRecordModel> CreateRealRecordBean(RealRecordTeaBean bean) {
        ArrayList<RealRecordModel> list = new ArrayList<>();
        // A null page or null content gives an empty list, never null.
        if (bean == null || bean.getContent() == null) {
            return list;
        }
        for (RealRecordTeaBean.ContentBean cb : bean.getContent()) {
            RealRecordModel model = new RealRecordModel();
            model.setName(cb.getStuName());
            model.setStuId(cb.getStuId());
            model.setHead_icon(fileUrl(cb.getStuPhoto()));
            model.setTv1(cb.getRecordName());
            model.setTv2(cb.getEcName());
            // tv3 is the start and end dates joined by " 至 " into one text.
            model.setTv3(cb.getStartDate() + " 至 " + cb.getEndDate());
            model.setTv4(cb.getAddress());
            model.setRecordId(cb.getRsrId());
            model.setXdth(cb.getContent());
            model.setTv6(cb.getSpeechContent());
            model.setOften(cb.getOften());
            model.setInsertDate(cb.getInsertDate());
            model.setOprDate(cb.getOprDate());
            model.setDeleteFlag(cb.getDeleteFlag());
            model.setAuditState(cb.getAuditState());
            model.setAwardEditFlag(cb.getAwardEditFlag());
            model.setAwardCancleFlag(cb.getAwardCancleFlag());
            model.setCommitAuditFlag(cb.getCommitAuditFlag());
            model.setEcFlag(cb.getEcFlag());
            // The award flag is true only when asrFlag is exactly "1". Null or any other value
            // gives false.
            model.setAward("1".equals(cb.getAsrFlag()));

            ArrayList<PhotoModel> photos = new ArrayList<>();
            if (cb.getPersonalAdjucts() != null) {
                for (RealRecordTeaBean.ContentBean.PersonalAdjucts file : cb.getPersonalAdjucts()) {
                    photos.add(photo(file.getFilePath()));
                }
            }
            model.setPhotoModels(photos);

            // The award photo list is set even when there is no award, and is then empty. The
            // award text fields are only filled when an award exists.
            ArrayList<PhotoModel> awardPhotos = new ArrayList<>();
            RealRecordTeaBean.ContentBean.AwardBean award = cb.getAward();
            if (award != null) {
                model.setAwardName(award.getAwardName());
                model.setAwardDate(award.getAwardDate());
                model.setPrizeLevelName(award.getPrizeLevelName());
                model.setSelectionUnit(award.getSelectionUnit());
                model.setAwardDesc(award.getAwardDesc());
                if (award.getPersonalAdjucts() != null) {
                    for (RealRecordTeaBean.ContentBean.AwardBean.PersonalAdjuctsBean file : award.getPersonalAdjucts()) {
                        awardPhotos.add(photo(file.getFilePath()));
                    }
                }
            }
            model.setPhotoModelAwards(awardPhotos);

            ArrayList<Praise> praises = new ArrayList<>();
            if (cb.getRealisticRecordPraises() != null) {
                for (RealRecordTeaBean.ContentBean.RealisticRecordPraises p : cb.getRealisticRecordPraises()) {
                    praises.add(praise(p.getPraiseUserId(), p.getPraiseUserName()));
                }
            }
            model.setPraiseList(praises);

            ArrayList<CommentItem> comments = new ArrayList<>();
            if (cb.getComments() != null) {
                // An empty toUserName for a plain comment makes CommentListView render the row
                // without the reply part.
                for (RealRecordTeaBean.ContentBean.CommentsBean c : cb.getComments()) {
                    // 回复时 authName 是被回复人
                    comments.add(comment(c.getRsrcId(), c.getCriticismUserId(), c.getCriticismUserName(),
                            c.isReplied() ? c.getAuthName() : "", c.getCriticismContent()));
                }
            }
            model.setCommentList(comments);
            list.add(model);
        }
        return list;
    }

    /**
     * 学校活动的心得列表 -> 列表行。tv1 赋分（未赋分为 null），tv2 心得 id（评论时的 recordId），
     * stuId 学生 id，xdth 心得内容
     */
    public static ArrayList<RealRecordModel> TransformToRealRecordModel(List<RealCommentTeaBean> datas) {
        ArrayList<RealRecordModel> list = new ArrayList<>();
        // datas must not be null. An empty list gives an empty result.
        for (RealCommentTeaBean bean : datas) {
            RealRecordModel model = new RealRecordModel();
            model.setName(bean.getStuName());
            model.setStuId(bean.getStuId());
            model.setHead_icon(fileUrl(bean.getStuPhoto()));
            model.setTv1(bean.getScore());
            model.setTv2(bean.getRsafId());
            model.setXdth(bean.getFeelContent());

            ArrayList<PhotoModel> photos = new ArrayList<>();
            if (bean.getPersonalAdjucts() != null) {
                for (RealCommentTeaBean.PersonalAdjuctsBean file : bean.getPersonalAdjucts()) {
                    photos.add(photo(file.getFilePath()));
                }
            }
            model.setPhotoModels(photos);

            ArrayList<Praise> praises = new ArrayList<>();
            if (bean.getPraises() != null) {
                for (RealCommentTeaBean.PraisesBean p : bean.getPraises()) {
                    praises.add(praise(p.getPraiseUserId(), p.getPraiseUserName()));
                }
            }
            model.setPraiseList(praises);

            ArrayList<CommentItem> comments = new ArrayList<>();
            if (bean.getComments() != null) {
                for (RealCommentTeaBean.CommentsBean c : bean.getComments()) {
                    // The reply user name is passed through unchanged, so CommentListView shows
                    // "回复" only when that name is non-empty.
                    comments.add(comment(c.getRsacId(), c.getCommentUserId(), c.getCommentUserName(),
                            c.getReplyUserName(), c.getCommentContent()));
                }
            }
            model.setCommentList(comments);
            list.add(model);
        }
        return list;
    }

    /** 服务器上的相对路径加上文件访问地址；空路径返回 "" */
    private static String fileUrl(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        // Paths that already start with "http" (which covers "https" too) are kept as they are.
        // Any other path gets Urls.file_access_host in front: "upload/a.jpg" becomes the host
        // followed by "upload/a.jpg".
        return path.startsWith("http") ? path : Urls.file_access_host + path;
    }

    private static PhotoModel photo(String path) {
        PhotoModel photo = new PhotoModel();
        photo.setUrl(fileUrl(path));
        return photo;
    }

    private static Praise praise(String id, String name) {
        Praise praise = new Praise();
        praise.setId(id);
        praise.setName(name);
        return praise;
    }

    /**
     * rsId receives the comment's own id, which is rsrcId for records and rsacId for reflections.
     */
    private static CommentItem comment(String rsId, String userId, String userName, String toUserName, String content) {
        CommentItem item = new CommentItem();
        item.setRsId(rsId);
        item.setUserId(userId);
        item.setUserName(userName);
        item.setToUserName(toUserName);
        item.setContent(content);
        return item;
    }
}
