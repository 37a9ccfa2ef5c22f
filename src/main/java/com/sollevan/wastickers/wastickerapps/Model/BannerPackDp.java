package com.sollevan.wastickers.wastickerapps.Model;

/**
 * One banner of the home strip: its image, the title of its see-all screen and the keyword that
 * screen searches pack names for.
 */
public class BannerPackDp {

    public String bannerimage;
    public String bannertitle;
    public String bannerkeyword;

    public BannerPackDp(String bannerimage, String bannertitle, String bannerkeyword) {
        this.bannerimage = bannerimage;
        this.bannertitle = bannertitle;
        this.bannerkeyword = bannerkeyword;
    }
}
