package com.bralerix.plugin.ad;

/** The app's ad units and ad types; AdManager keys its ads by the unit's ordinal. */
public class AdConstants {

    public enum AdUnit {
        Banner_main("banner_main"),
        Ins_main("ins_main"),
        Ins_active("ins_active"),
        Banner_lock("banner_lock");

        private final String mId;

        AdUnit(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    public enum AdType {
        Facebook
    }
}
