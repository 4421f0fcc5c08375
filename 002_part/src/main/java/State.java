/**
 * Holds one activity node: id, name, type, the integer n used as its PRISM state value, and
 * incoming and outgoing edge ids as space-separated text, which the two accessor methods split
 * into arrays (empty for empty text).
 */
public class State{
public static String EDGESPLIT=" ";
public String incomingEdges = "";
public String outgoingEdges = "";
public String id = "";
public String type = "";
public String name = "";
public int n;

public String toString(){
	return "name: "+name+" and type: "+type+" with ID: "+id;
}

public State(){
	int n = -1;
}


private String[] parse(String input){
	if(input.isEmpty()) return new String[0];
	String[] edgeIds;
	if (input.contains(EDGESPLIT)){
		edgeIds = input.split(EDGESPLIT);
	}else{
		edgeIds = new String[1];
		edgeIds[0] = input;
	}
	return edgeIds;
}

public String[] incomingEdges(){
	return parse(this.incomingEdges);
}
	
public String[] outgoingEdges(){
	return parse(this.outgoingEdges);
}

}
