/*
 * Loads drawable resources for three index dot states and for the master and skill-level badges.
 * The dot getters scale a square of 13 display units by screen density and set bounds on it. The
 * badge methods either return all nine icons or pick one from the master flag and the level.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.brarevio.lotteryman.R;

public class DrawableUtil {
    public static Drawable getDotNo(Context ctx){
        // The size is density × 13, cut to an int. A density of 2.0 gives 26 pixels, and 1.5 gives
        // 19 because 19.5 is truncated.
        int size = (int) (AppUtil.getScreenDensity(ctx) * 13);
        Drawable dotNo = ctx.getResources().getDrawable(R.drawable.dot_index_no);
        // Bounds are set here because a Drawable drawn directly, without a view sizing it, has
        // empty bounds by default and shows nothing.
        dotNo.setBounds(0, 0, size, size);
        return dotNo;
    }

    public static Drawable getDotUnknown(Context ctx){
        int size = (int) (AppUtil.getScreenDensity(ctx) * 13);
        Drawable dotUnknown = ctx.getResources().getDrawable(R.drawable.dot_index_unknow);
        dotUnknown.setBounds(0, 0, size, size);
        return dotUnknown;
    }

    public static Drawable getDotOk(Context ctx){
        int size = (int) (AppUtil.getScreenDensity(ctx) * 13);
        Drawable dotOk = ctx.getResources().getDrawable(R.drawable.dot_index_ok);
        dotOk.setBounds(0, 0, size, size);
        return dotOk;
    }

    public static Drawable[] getMasterIcons(Context ctx){
        // Index 0 is the master icon, and indexes 1 to 8 match skill levels 1 to 8. No bounds are
        // set on these.
        Drawable[] icons = new Drawable[]{
                ctx.getResources().getDrawable(R.drawable.master_icon),
                ctx.getResources().getDrawable(R.drawable.master_icon1),
                ctx.getResources().getDrawable(R.drawable.master_icon2),
                ctx.getResources().getDrawable(R.drawable.master_icon3),
                ctx.getResources().getDrawable(R.drawable.master_icon4),
                ctx.getResources().getDrawable(R.drawable.master_icon5),
                ctx.getResources().getDrawable(R.drawable.master_icon6),
                ctx.getResources().getDrawable(R.drawable.master_icon7),
                ctx.getResources().getDrawable(R.drawable.master_icon8)
        };
        return icons;
    }

    public static Drawable getMasterIcon(Context ctx, boolean isMaster, boolean showSkillLevel, int skillLevel){
        // The master flag takes priority over any skill level.
        if(isMaster) {
            return ctx.getResources().getDrawable(R.drawable.master_icon);
        }else if(showSkillLevel && skillLevel > 0){
            switch (skillLevel){
                case 1:
                    return ctx.getResources().getDrawable(R.drawable.master_icon1);
                case 2:
                    return ctx.getResources().getDrawable(R.drawable.master_icon2);
                case 3:
                    return ctx.getResources().getDrawable(R.drawable.master_icon3);
                case 4:
                    return ctx.getResources().getDrawable(R.drawable.master_icon4);
                case 5:
                    return ctx.getResources().getDrawable(R.drawable.master_icon5);
                case 6:
                    return ctx.getResources().getDrawable(R.drawable.master_icon6);
                case 7:
                    return ctx.getResources().getDrawable(R.drawable.master_icon7);
                // Every level above 7 shares the last icon, so level 12 also shows master_icon8.
                default:
                    return ctx.getResources().getDrawable(R.drawable.master_icon8);
            }
        }
        // With no badge to show, this returns an empty ColorDrawable rather than null, so callers
        // always get a drawable.
        return new ColorDrawable();
    }
}
