package com.smartcross.app.models;

import java.util.List;

/** Stand-in for the SmartCross SDK: the pushed cross-promotion list, as Gson reads the push's JSON. */
public class PushMsgContentSmartCrossList {
    public List<PushMsgContentSmartCross> list;

    public static class PushMsgContentSmartCross {
        public String title;
        public String pkgName;
    }
}
