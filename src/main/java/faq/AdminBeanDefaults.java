/*
 * Builds a new AdminBean whose only default set here is ten records per page.
 */
package faq;

import com.almenix.nfxcomp.faq.bean.AdminBean;

public final class AdminBeanDefaults {

    public final static AdminBean createAdminBean(ResourceStrings strings) {
        AdminBean adminBean = new AdminBean();

        /*
         * Default values Detailes
         */
        adminBean.recordsPerPage      = 10;

        return adminBean;
    }
}
