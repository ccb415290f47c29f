package tek.apps.dso.sda.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ConflictAnalyzer is a utility class that can be used to check
 * for various types of resource conflicts.
 * 
 */
public class ConflictAnalyzer
{

	//Hashtable to store the conflict information
	private Hashtable resourceHashTable;
	/**
	 * This holds only the latest error. addResourceItem appends to it, other methods overwrite it,
	 * and nothing here clears it.
	 */
	private String errorString;
	private static ConflictAnalyzer fieldConflictAnalyzer;

	private final static int INITIAL_CAPACITY = 10;
	private final static int CAPACITY_INCREMENT = 5;
	/**
	 * While true, conflict checks report no conflict, so any item of a registered type is added.
	 */
	private boolean recallState = false;

	protected ConflictAnalyzer()
	{
		super();
		errorString = null;
		resourceHashTable = new Hashtable();
	}

	/** 
	 * This method registers a resourceItem for the specified resource type,
	 * if no conflict is detected.
	 * 
	 * @param resourceType a String that contains the resource type specified.
	 * @param resourceItem a String that contains the resource item.
	 * @param owner a Object that contains the creator of the resource.
	 */
	public void addResourceItem(String resourceType, String resourceItem, Object owner)
	{
		// This is null for an unregistered type. The conflict check then returns true, so the null
		// vector is never dereferenced.
		Vector vectorContainer = (Vector) getResourceHashTable().get(resourceType);
		//wrap owner and resourceItem to create a ResourceObject
		ResourceObject obj = new ResourceObject(resourceItem, owner);
		// The same owner adding the same item again is not a conflict, so the duplicate is
		// appended. An unregistered type yields the "not found" message followed by the appended
		// conflict text.
		if (false == isConflictDetectedUsing(resourceType, resourceItem, owner))
		{
			vectorContainer.addElement(obj);
		}
		else
		{
			//setError string if a conflict is detected
			setErrorString(
				(null == getErrorString() ? "" : getErrorString())
					+ "\nConflict detected using "
					+ resourceType
					+ ", "
					+ resourceItem
					+ " and "
					+ owner);
		}

	}

	/** 
	 * This method removes all the resource types that are registered.
	 */
	public void clearAllResourceTypes()
	{
		Enumeration resourceEnum =
			getResourceHashTable().keys(); /* resourceTypes (keys) enumeration */
		/* Loop to unregister each resource type using the resourceTypes enumeration */
		while (resourceEnum.hasMoreElements())
		{
			String resourceType = (String) resourceEnum.nextElement();
			/* Delete the resource type */
			unregisterResourceType(resourceType);
		}
	}

	/**
	 * Gets the registered conflictAnalyzer that was created.
	 * @return ConflictAnalyzer returns the registered ConflictAnalyzer.
	 */
	public static ConflictAnalyzer getConflictAnalyzer()
	{
		// This is a lazy singleton. The protected constructor still lets subclasses make separate
		// instances.
		if (null == fieldConflictAnalyzer)
		{
			fieldConflictAnalyzer  = new ConflictAnalyzer();
		}
		return fieldConflictAnalyzer;
	}

	/** 
	 * Gets the error message if there any error.
	 */
	public String getErrorString()
	{
		return errorString;
	}

	/**
	 * Gets the owner of the resourceItem.
	 * @param resourceType  a String that contains to the resource type specified.
	 * @param resourceItem a String that contains the resource item.
	 * @return Object
	 */
	public Object getOwner(String resourceType, String resourceItem)
	{
		Object owner = null;
		//get the Vector that stores the Objects of this type
		Vector vectorObjectContainer = (Vector) getResourceHashTable().get(resourceType);
		//valid item get the owner
		if (null != vectorObjectContainer)
		{
			Enumeration elementEnum = vectorObjectContainer.elements();
			//loop through the resource items to find the owner
			while (elementEnum.hasMoreElements())
			{
				ResourceObject obj = (ResourceObject) elementEnum.nextElement();
				// The owner of the first matching entry is returned. The result is null when the
				// type is unregistered or the item is absent.
				if (obj.getItem().equals(resourceItem))
				{
					owner = obj.getOwner();
					break;
				}
			}
		}
		return owner;
	}

	/** 
	 * Gets the Hashtable that refers to the resources.
	 */
	protected Hashtable getResourceHashTable()
	{
		return resourceHashTable;
	}

	/** 
	 * This method is used to check if there is a conflict when using the
	 * specified resource item.
	 * 
	 * @param resourceType  a String that contains to the resource type specified.
	 * @param resourceItem a String that contains the resource item.
	 * @return boolean.
	 */
	public boolean isConflictDetectedUsing(
		String resourceType,
		String resourceItem,
		Object owner)
	{
		boolean anyConflict = false;
		//get the Vector that stores the objects of this type
		Vector vectorObjectContainer = (Vector) getResourceHashTable().get(resourceType);

		if (true == recallState)
		{
			return false; //no conflict
		}

		if (null != vectorObjectContainer)
		{
			Enumeration elementEnum = vectorObjectContainer.elements();
			//loop through the resource items to find the conflict
			while (elementEnum.hasMoreElements())
			{
				ResourceObject obj = (ResourceObject) elementEnum.nextElement();
				// Owners are compared by identity, not equals. Two equal but distinct owner
				// objects therefore conflict.
				if (obj.getItem().equals(resourceItem) && obj.getOwner() != owner)
				{
					anyConflict = true;
					break;
				}
			}
		}
		else // no resourceType found
		{
			// An unregistered type counts as a conflict and overwrites any earlier error text.
			anyConflict = true;
			setErrorString(
				"Resource Type "
					+ resourceType
					+ " not found while checking for conflict on "
					+ resourceItem);
		}

		return anyConflict;
	}

	/** 
	 * This method is used to check to see if the resource type is registered.
	 * 
	 * @param resourceType a String that contains the resource type specified.
	 * @return boolean.
	 */
	public boolean isResourceTypeRegistered(String resourceType)
	{
		//get the Vector that stores the resource objects of the specified type
		Vector vectorObjectContainer = (Vector) getResourceHashTable().get(resourceType);
		//the type is registered if its Vector exists
		boolean isRegistered = true;
		if (null == vectorObjectContainer)
		{
			isRegistered = false;
		}
		return isRegistered;
	}

	/** 
	 * This method has to be called before using any API.
	 Registers a vectorContainer for the specified resource type,
	 * if the resourceType does not exist.
	 * 
	 * @param resourceType a String that contains the type of resource specified.
	 */
	public void registerResourceType(String resourceType)
	{
		//new resourceType
		if (null == (Vector) getResourceHashTable().get(resourceType))
		{
			// Each type gets its own growable list, starting at 10 slots and growing by 5.
			getResourceHashTable().put(
				resourceType,
				new Vector(INITIAL_CAPACITY, CAPACITY_INCREMENT));
		}
		else //resourceType already registered
		{
			// Registering an existing type again keeps its current items and only records an
			// error.
			setErrorString("Resource " + resourceType + " already registered");
		}
	}

	/** 
	 * This method removes all the resourceItems associated with the specified 
	 * resourceType.
	 * 
	 * @param resourceType a String that contains the resource type specified.
	 */
	public void removeAllResourceItems(String resourceType)
	{
		/* Get the vector container with the resourceType specified */
		Vector vectorContainer = (Vector) getResourceHashTable().get(resourceType);

		// An unregistered type throws NullPointerException here without setting an error string.
		vectorContainer.removeAllElements();
	}

	/** 
	 * This method removes the specified resourceItem associated with the 
	 * specified resourceType.
	 * 
	 * @param resourceType a String that contains the resource type specified.
	 * @param resourceItem a String that contains the resource item.
	 * @param owner a Object that contains the creator of the resource.
	 */
	public void removeResourceItem(String resourceType, String resourceItem, Object owner)
	{
		/* Get the vector container with the resourceType specified */
		Vector vectorContainer = (Vector) getResourceHashTable().get(resourceType);

		if (null != vectorContainer)
		{
			Enumeration elementEnum = vectorContainer.elements();
			//loop through the resource items to find the one of this owner
			while (elementEnum.hasMoreElements())
			{
				ResourceObject obj = (ResourceObject) elementEnum.nextElement();
				// Only the first entry matching both item and owner identity is removed, so
				// duplicates from repeated adds remain. The break stops the enumeration right
				// after the vector is modified.
				if (obj.getItem().equals(resourceItem) && obj.getOwner() == owner)
				{
					vectorContainer.removeElement(obj);
					break;
				}
			}
		}
		else // no resourceType found
		{
			setErrorString(
				"Resource Type "
					+ resourceType
					+ " not found while removing "
					+ resourceItem
					+ " for owner "
					+ owner);
		}
	}

	/** 
	 * This method sets the error message if there is any error.
	 */
	protected void setErrorString(String errString)
	{
		errorString = errString;
	}

	/** 
	 * This method removes the resource type that is specified.
	 * 
	 * @param resourceType a String that contains the resource type specified.
	 */
	public void unregisterResourceType(String resourceType)
	{

		//remove the resourceType if found
		if (null != (Vector) getResourceHashTable().get(resourceType))
		{
			// Removing a type discards all its items, so registering it again starts empty.
			getResourceHashTable().remove(resourceType);
		}
		else //resource type doesn't exist
		{
			setErrorString("Resource " + resourceType + " not registered");
		}
	}

}
