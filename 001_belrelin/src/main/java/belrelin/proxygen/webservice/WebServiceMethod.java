package belrelin.proxygen.webservice;

/**
 * Represents a single operation that exists on a given web service.
 *
 */
public class WebServiceMethod {
	
	private final String url;
	
	private final String operationName;
	
	private final String returnType;
	
	private final Parameter[] parameters;
	
	public WebServiceMethod(final String url, final String operationName, final String returnType, final Parameter[] params) {
		this.url = url;
		this.operationName = operationName;
		this.returnType = returnType;
		// The array is kept as given, not copied, so later changes to it show through.
		this.parameters = params;
	}
	
	/** Returns the operation name of this method. */
	public String getOperationName() { return operationName; }
	
	/** Returns return type of this method. */
	public String getReturnType() { return returnType; }
	
	/** Returns array of the parameters this operation takes. */
	public Parameter[] getParameters() { return parameters; }
	
	public String getUrl() { return url; }
	
	/** Returns the number of parameters this operation takes. */
	public int getParameterCount() { return parameters.length; }
	
	/** Returns the i'th parameter. */
	public Parameter getParameter(final int i) { 
		// Unlike WebService.getMethod, an out-of-range index returns null rather than throwing.
		if (i>=0 && i<parameters.length) {
			return parameters[i];
		} else {
			return null;
		}
	}
	
	@Override
	public String toString() {
		String ret = returnType+" "+operationName+"(";
		// p becomes true after the first parameter, so ", " goes only between entries: two
		// parameters give one separator.
		boolean p = false;
		for (Parameter param : parameters) {
			if (p)
				ret += ", ";
			else
				p = true;
			ret += param;
		}
		ret += ")";
		return ret;
	}
	
	/** 
	 * Checks if this method is compatible with another method. The methods
	 * are compatible if they have the same number of parameters and the types
	 * are all the same. The parameter names do not need to be the same. The
	 * return type does not need to be the same.
	 */
	public boolean compatible(final WebServiceMethod other) {
		// Parameters are compared by position, so the same types in another order are not
		// compatible.
		if(parameters.length != other.parameters.length)
			return false;
		for(int i = 0; i<parameters.length; i++)
			if(!parameters[i].equalType(other.parameters[i]))
				return false;
		return true;
	}
	
}
