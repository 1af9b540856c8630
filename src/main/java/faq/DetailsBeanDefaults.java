/*
 * Builds a DetailsBean with hits, navigation, rating, rating editor and modify display all
 * switched on and ten records per page.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.DetailsBean;

public final class DetailsBeanDefaults {

    public final static DetailsBean createDetailsBean(ResourceStrings strings) {
        DetailsBean detailsBean = new DetailsBean();

        /*
         * Default values Result Detailes
         */
        detailsBean.showHits            = true;
        detailsBean.showNavigation      = true;
        detailsBean.showRating          = true;
        detailsBean.showRatingEditor    = true;
        detailsBean.showModify          = true;
        detailsBean.recordsPerPage      = 10;

        return detailsBean;
    }
}
