package faq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A module's default assets: the first of assetIds is its stylesheet, made from the style
 * stylesName.
 */
public class ComponentDefaults implements Serializable {
	public static final long serialVersionUID = -4507716052924711093L;

	public List assetIds = new ArrayList();
	public String stylesName;
}
