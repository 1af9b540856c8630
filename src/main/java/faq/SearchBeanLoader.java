package faq;

import com.almenix.nfxcomp.faq.bean.SearchBean;

public final class SearchBeanLoader {

    /**
     * A new SearchBean: no target page yet.
     */
    public final static SearchBean load(ResourceStrings strings) {
        return new SearchBean();
    }
}
