/*
 * Plain mutable record for one promoted ad or app, with public fields and no behaviour.
 * removeInstalledPromoters reads its packageName to test installation, and reads appName for the
 * log line.
 */
package unnamed;

/**
 * 广告数据模型。
 */
public final class PromoterItem {
    /** 应用名称 */
    public String appName;
    /** 应用图标下载地址 */
    public String iconUrl;
    /** 图片下载地址 */
    public String imageUrl;
    /** 广告点击后跳转地址 */
    public String clickUrl;
    /** 奖励积分数 */
    public int reward;
    public String slotId;
    /** 应用包名 */
    public String packageName = "";
    /** 广告显示位置 */
    public int position;
    /** 标题类型 */
    public int type;
    public String trackUrl;
    /** 广告简述 */
    public String brief;
    /** 广告分类 */
    public String category;
    /**
     * Defaults to 0. removeInstalledPromoters counts only removed items whose flag equals 1.
     */
    public int installFlag = 0;
    /** 应用大小 */
    public long fileSize;
    /** 应用评分 */
    public double rating;
    /** 下载次数 */
    public int downloadCount;
    /** 广告标题 */
    public String title;
    /** 应用描述 */
    public String description;
    public String downloadUrl;
    public String previewUrl;
    public int sortOrder;
    public String bannerUrl;
    public int points;
    public String appKey;
}
