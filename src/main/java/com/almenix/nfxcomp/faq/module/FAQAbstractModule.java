/*
 * Shared base for the FAQ page modules. It sets up the resource bundle, the picture style, default
 * component settings, the registration check and the per-module property file. A new module copies
 * its component settings from the first existing FAQ module found, so script version and database
 * prefix carry across modules. loadSettings and saveSettings move those two values through the
 * property file, which is named by the XML tag and asset name, and onFinalize deletes that file.
 * This class serializes only a version marker; subclasses write the settings themselves.
 */
package com.almenix.nfxcomp.faq.module;

import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfxcomp.faq.bean.ComponentSettingsBean;
import com.almenix.nfxcomp.util.RegistryUtil;

import faq.BaseModule;
import faq.AssetUtil;
import faq.ComponentDefaults;
import faq.FaqGlobals;
import faq.ModuleSettings;
import faq.PropertyFile;
import faq.ResourceStrings;
import faq.SettingsFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base class for FAQ modules.
 * 
 *
 */
public abstract class FAQAbstractModule extends BaseModule {
	public static final long serialVersionUID = -8056067697095326301L;

	public FAQAbstractModule(String className) {
		//	sub-classes should pass in the class name of the sub-class in the
		// developement environment
	    super(className);
	}
	
	
	public boolean prepare() {

		super.prepare();

		// The bundle is stored in the static FaqGlobals field, so the most recently prepared
		// module sets it for every reader.
		FaqGlobals.strings = this.getResourceBundle();
		
		// Set the various style properties
		DDrawPicture picture = this.getPicture();

		// Style and stretch are applied only when the module has a picture.
		if (picture != null) {
			picture.SetStyle(1, 0);
			picture.setStretch(4);
		}

		// Always returns false; subclasses ignore this result and return their own dialog outcome.
		return false;
	}
	 
	/**
	 * Looks for an existing module from which the defaults can be copied.
	 */
	public final ModuleSettings createDefaultSettings() {
		// Module types are tried in the order search, details, TOC, admin; the first module of the
		// first type found supplies the copied settings.
		Collection list = this.findModules(SearchModule.class.getName());

		for (Iterator i = list.iterator(); i.hasNext();) {
			SearchModule m = (SearchModule) i.next();
			try {
				ComponentSettingsBean settings = (ComponentSettingsBean) m.settings.clone();
				// The copy gets a fresh ComponentDefaults instead of keeping the source module's.
				settings.componentDefaults = new ComponentDefaults();
				return settings;
			} catch (CloneNotSupportedException e) {
			}
		}
		
		list = this.findModules(DetailsModule.class.getName());

		for (Iterator i = list.iterator(); i.hasNext();) {
			DetailsModule m = (DetailsModule) i.next();
			try {
				ComponentSettingsBean settings = (ComponentSettingsBean) m.settings.clone();
				settings.componentDefaults = new ComponentDefaults();
				return settings;
			} catch (CloneNotSupportedException e) {
			}
		}
		
		list = this.findModules(TOCModule.class.getName());

		for (Iterator i = list.iterator(); i.hasNext();) {
			TOCModule m = (TOCModule) i.next();
			try {
				ComponentSettingsBean settings = (ComponentSettingsBean) m.settings.clone();
				settings.componentDefaults = new ComponentDefaults();
				return settings;
			} catch (CloneNotSupportedException e) {
			}
		}
		
		list = this.findModules(AdminModule.class.getName());

		for (Iterator i = list.iterator(); i.hasNext();) {
			AdminModule m = (AdminModule) i.next();
			try {
				ComponentSettingsBean settings = (ComponentSettingsBean) m.settings.clone();
				settings.componentDefaults = new ComponentDefaults();
				return settings;
			} catch (CloneNotSupportedException e) {
			}
		}

		// When no FAQ module exists yet, new settings come from the factory.
		return SettingsFactory.create();
	}

	/**
	 * FAQ modules check the registry for a serial number.
	 */
	public final boolean checkRegistration() {
		// A missing registry value reads as an empty string, which fails the prefix test below.
		String serial = RegistryUtil.getRegistryValueOrDefault(this.getResourceBundle().getString("REGISTRY.KEY"), this.getResourceBundle().getString("REGISTRY.SN.VALUE"), "");

		// Only a serial with this prefix reaches the base class check; every other serial fails
		// registration.
		if (serial.startsWith("NETO")) {
			return super.checkRegistration();
		} else {
			return false;
		}

	}	
	

	/**
	 * Loads settings from the property file for this module.
	 */
	public final void loadSettings() {
		PropertyFile propFile = new PropertyFile(this.getXmlTagName(), this.assetName, AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getResourceBundle()));

		// A property missing from the file leaves the current value unchanged.
		if (propFile.getProperty("scriptversion") != null) {
			this.settings.scriptVersion = propFile.getProperty("scriptversion");
		}

		if (propFile.getProperty("dbprefix") != null) {
			((ComponentSettingsBean) this.settings).dbPrefix = propFile.getProperty("dbprefix");
		}
	}
	
	/**
	 * Saves settings to the property file for this module.
	 */
	public final void saveSettings() {
		PropertyFile propFile = new PropertyFile(this.getXmlTagName(), this.assetName,  AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getResourceBundle()));

		// dbprefix is written even when null, while scriptversion is skipped when null.
		propFile.setProperty("dbprefix", ((ComponentSettingsBean) this.settings).dbPrefix);

		if (this.settings.scriptVersion != null) {
			propFile.setProperty("scriptversion", this.settings.scriptVersion);
		}

		propFile.save();
	}	
	
	public void onFinalize() {
		PropertyFile propFile = new PropertyFile(this.getXmlTagName(), this.assetName, AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getResourceBundle()));

		propFile.delete();
		propFile.save();
		
		// Base cleanup runs after the property file is dropped; subclasses remove their asset
		// before calling this.
		super.onFinalize();
	}
	
	 public final ResourceStrings getResourceBundle()
		{
			// Created on first use when the field is null, with the same bundle name the script
			// class uses.
			if(this.strings == null)
	            this.strings = new ResourceStrings("com.almenix.nfxcomp.faq.faq");
			
			return this.strings;
		}
	 
	private void writeObject(java.io.ObjectOutputStream out) 
		throws IOException {
		// Only the marker is written; subclass writeObject methods write the inherited settings.
		out.writeInt(1);
	}
	
	private void readObject(java.io.ObjectInputStream in) 
		throws IOException, ClassNotFoundException {
		// The marker is read and discarded, so any value is accepted.
		in.readInt();
		
	}
	
}
