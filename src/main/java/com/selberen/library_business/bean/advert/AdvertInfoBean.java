/*
 * Holds one ad placement as plain public fields, with a list of code ids per network under
 * code_ids.
 */
package com.selberen.library_business.bean.advert;

import java.util.ArrayList;
import java.util.List;

/** One ad placement of the server's ad configuration (parsed with Gson); type 0 means disabled. */
public class AdvertInfoBean {
    public int type;
    /**
     * Gson keeps field initialisers for keys the reply lacks, so type2 and cover_type2 stay -1 and
     * the lists stay empty rather than null.
     */
    public int type2 = -1;
    public int cover_type;
    public int cover_type2 = -1;
    public List<String> circle_cover = new ArrayList<>();
    public long timeout;
    public boolean preload;
    public CodeIdsBean code_ids = new CodeIdsBean();

    public static class CodeIdsBean {
        public List<CodeInfoBean> csj = new ArrayList<>();
        public List<CodeInfoBean> gdt = new ArrayList<>();
        public List<CodeInfoBean> ks = new ArrayList<>();

        public static class CodeInfoBean {
            public String id = "";
            public boolean enabled;
            public float ar;
        }
    }
}
