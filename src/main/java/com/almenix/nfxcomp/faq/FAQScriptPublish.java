/*
 * Script hook for the FAQ component: construction loads the FAQ resource bundle into the script
 * base, and pre-publish work is passed unchanged to that base.
 */
package com.almenix.nfxcomp.faq;

import com.almenix.nfc.api.PublishGen;

import faq.ResourceStrings;
import faq.ScriptBase;

/**
 * The FAQ script publish
 * 
 *
 */
public class FAQScriptPublish
    extends ScriptBase
{

    public static final long serialVersionUID = 3622808658820195104L;

    public FAQScriptPublish()
    {
        super(new ResourceStrings("com.almenix.nfxcomp.faq.faq"));
    }

    public final void onPrePublish(PublishGen pub)
    {
        super.onPrePublish(pub);
    }

}
