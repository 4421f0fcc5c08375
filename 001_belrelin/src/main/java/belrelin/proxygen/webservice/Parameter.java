package belrelin.proxygen.webservice;

/**
 * A single parameter of a WebServiceMethod: its type and its name.
 *
 */
public class Parameter {
	
	private final String type;
	
	private final String name;
	
	public Parameter(final String type, final String name) {
		this.type = type;
		this.name = name;
	}
	
	/** Returns the type of this parameter. */
	public String getType() { return type; }
	
	/** Checks if the other parameter has the same type; the names may differ. */
	public boolean equalType(final Parameter other) {
		return type.equals(other.type);
	}
	
	@Override
	public String toString() {
		return type+" "+name;
	}
}
