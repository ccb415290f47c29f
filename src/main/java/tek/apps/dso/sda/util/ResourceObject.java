/*
 * Immutable pairing of a text item with an owning object; the no-argument constructor leaves both
 * null, and neither value is ever changed after construction.
 */
package tek.apps.dso.sda.util;

public class ResourceObject {
	private String item = null;
	private Object owner = null;
//******************************************************************************
public ResourceObject() {
	super();
}
//******************************************************************************
public ResourceObject(String item, Object owner) {
	this.item = item;
	this.owner = owner;
}
//******************************************************************************
public String getItem() {
	return item;
}
//******************************************************************************
public Object getOwner() {
	return owner;
}
//******************************************************************************
}
