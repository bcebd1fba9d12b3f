/*
 * The score ring's settings from the config reply, filled by Gson under the same snake_case keys
 * as the fields. In the tests, a video_score_switch of 0 hides the ring, and a video_score_second
 * of 2 fills it in two seconds of play.
 */
package com.commonlib.entity.ad;

import com.commonlib.entity.BaseEntity;

public class KsVideoScoreCfgEntity extends BaseEntity {

    private int video_score_switch;
    private int video_score_second;
    private int video_score_num;
    private String score_name;
    private String score_img_path_light;
    private String score_img_path;

    public int getVideo_score_switch() {
        return video_score_switch;
    }

    public int getVideo_score_second() {
        return video_score_second;
    }

    public int getVideo_score_num() {
        return video_score_num;
    }

    public String getScore_name() {
        return score_name;
    }

    public String getScore_img_path_light() {
        return score_img_path_light;
    }

    public String getScore_img_path() {
        return score_img_path;
    }
}
