package faq;

import com.almenix.nfxcomp.faq.bean.TOCBean;

public final class BeanFactory {

    /**
     * A new TOCBean: no success page yet.
     */
    public final static TOCBean createTocBean(ResourceStrings strings) {
        return new TOCBean();
    }
}
