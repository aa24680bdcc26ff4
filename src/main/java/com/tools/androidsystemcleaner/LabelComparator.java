/*
 * Orders AppItem objects by label with the default locale's Collator, so sorting follows language
 * rules rather than raw character codes; both arguments must be AppItem or the cast throws.
 */
package com.tools.androidsystemcleaner;

import java.text.Collator;
import java.util.Comparator;

final class LabelComparator implements Comparator
{
	final PackageLoaderThread loader;
	
    LabelComparator(final PackageLoaderThread loader)
    {
    	this.loader = loader;
    }
    
	@Override
	public final int compare(final Object first, final Object second)
	{
		final AppItem firstApp = (AppItem) first;
		final AppItem secondApp = (AppItem) second;
		return Collator.getInstance().compare(firstApp.label, secondApp.label);
	}
}
