/*
 * Turns a set of states and edges into the text of a PRISM DTMC, and writes either that model or
 * the PCTL formulae to a file. generateWorkFlowModel() first clears the visited flags. It then
 * appends the labels section (formulae as comment lines, a parameter constant per uml:OpaqueAction
 * state, one label per state), a rewards block, and a module built by a depth-first walk from the
 * initial state. The marked map, filled by addState, lets each reachable state emit one command,
 * so every state must be added before a model is generated.
 */
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PrismModel{
	/**
	 * Name of the single module variable; every guard, update and label refers to it.
	 */
	final String STATE_NAME = "a";
	private String moduleName;
	public HashMap<String,State> states = new HashMap<String,State>();
	private HashMap<String,Edge> edges = new HashMap<String,Edge>();
	/**
	 * Visited flags keyed by state id: addState sets false, markState sets true, and the public
	 * generator resets them all.
	 */
	private HashMap<String,Boolean> marked = new HashMap<String,Boolean>();
	private ArrayList<String> pctlFormulae;
	
	
	public ArrayList<String> getPctls(){
		return this.pctlFormulae;
	}
	
	public PrismModel(){
		moduleName = "WorkFlow";
		this.pctlFormulae = new ArrayList<String>();		
	}
	
	public void addpctlFormulae(String formula){
		pctlFormulae.add(formula);
	}
	
	public void addState(State state){
		states.put(state.id, state);
		marked.put(state.id, false);
	}
	
	public void addEdge(Edge edge){
		edges.put(edge.id, edge);
	}

	/**
	 * Linear scan that returns the first state whose name, id, raw edge-id text or type equals
	 * value exactly, or null; with several matches, HashMap order decides which one wins.
	 */
	public State findState(String value){
		Iterator<Map.Entry<String, State>> it = states.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String,State> entry = it.next();
			State s = entry.getValue();
			if (s.name.contentEquals(value) || 
				s.id.contentEquals(value) || 
				s.incomingEdges.contentEquals(value) ||
				s.outgoingEdges.contentEquals(value) ||
				s.type.contentEquals(value)) return s;
		}
		return null;
	}
	
	/**
	 * An id that has no entry in edges yields a null element in the list.
	 */
	private ArrayList<Edge> outgoingEdges(State s){
		ArrayList<Edge> edgeArray = new ArrayList<Edge>();
		for(String id : s.outgoingEdges()) edgeArray.add(edges.get(id));
		return edgeArray;
	}
	
	/**
	 * Emits one guarded command per state, then recurses into its targets. For example, a state
	 * with n=2 whose edges go to n=3 with "a_p" and to n=5 with "(1-a_p)" gives "[name] (a=2) ->
	 * a_p:(a'=3)+(1-a_p):(a'=5);".
	 */
	private String generateWorkFlowModel(State source){
		String module = "";
		
		// source must have been registered with addState; otherwise marked.get returns null and
		// unboxing it throws.
		if (marked.get(source.id)==true) return module;
		// The header goes in front of the initial state's command, and its range uses the current
		// state count, fail states included.
		if(source == findState(Translator.INIT_STATE)) 
			module += "\nmodule "+moduleName+"\n"+STATE_NAME+" : [0.."+(states.size()-1)+"] init "+findState(Translator.INIT_STATE).n+";\n";
		
		ArrayList<Edge> destinations = outgoingEdges(source);
		
		// A state without outgoing edges becomes absorbing, a self-loop with probability 1.0.
		if (destinations.isEmpty()){
			module += "["+source.name+"] ("+STATE_NAME+"="+source.n+") -> 1.0:("+STATE_NAME+"'="+source.n+");\n";
			markState(source);
			return module;
		}
		
		module += "["+source.name+"] ("+STATE_NAME+"="+source.n+") -> ";
		
		int count = 0;
		for(Edge e:destinations){
			State destination = states.get(e.target);
			// Branches are joined by "+", and only the last one closes the command with ";".
			String lineEnd = (count<destinations.size()-1)?"+":";\n";
			module+=e.pTransition+":("+STATE_NAME+"'="+destination.n+")"+lineEnd;
			count++;
		}
		// Marking happens before the recursion, so a cycle back to this state stops at the check
		// above instead of looping forever.
		markState(source);
		
		for(Edge e:destinations){
			module += generateWorkFlowModel(states.get(e.target));
		}	
		return module;
	}

	private void markState(State state){
		marked.put(state.id, true);
	}
	
	/**
	 * Each action state gets a reward line whose "%name_COST" placeholder is left in the output as
	 * text.
	 */
	private String generateRewards(){
		String output = "rewards\n";
		for(String sName: states.keySet()){
			State s = states.get(sName);
			if (s.type.contentEquals(Translator.GENERATE_FAIL_STATE))
				output += "("+STATE_NAME+"="+s.n+") : %"+s.name+"_COST;\n";
		}
		return output+"endrewards\n";
	}
	
	private String generateLabels(){
		String output = "//pctl formulae\n";
		for(String pctl:this.pctlFormulae){
			output += "//"+pctl+"\n";
		}
		output += "//parameterised probability values\n";
		for (State s : this.getStates()){
			if (s.type.contentEquals(Translator.GENERATE_FAIL_STATE)) output += "const double "+ s.name + "_p = %"+s.name+";\n";
		}
		output +="//labels\n";
		for (State s : this.getStates()){
			output += "label "+'"'+s.name+'"'+" = "+STATE_NAME+"="+s.n+";\n";
		}	
		return output;
	}
	
	/**
	 * The file is replaced by the output; an I/O or encoding error is only printed, and the caller
	 * is not told.
	 */
	private void write(String fileName, String output){
		try {
			PrintWriter fileout = new PrintWriter(fileName,"UTF-8");		
			fileout.println(output);
			fileout.close();					
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public void generateWorkFlowModel(String fileName){
		write(fileName,generateWorkFlowModel());
	}
	

	public String generateWorkFlowModel(){
		// Resetting the flags lets repeated calls, toString included, walk the whole graph again.
		for (String mark:marked.keySet()) marked.put(mark, false);
		String output = "dtmc\n";
		output += generateLabels();
		output += generateRewards();
		output += generateWorkFlowModel(findState(Translator.INIT_STATE));
		output += "endmodule\n";
		return output;
	}
		
	public String generatePctlFormulae(){
		String output = "";
		for(String p : pctlFormulae)
			output+= p+"\n";
		return output;	
	}
		
	public String toString(){
		return generateWorkFlowModel();
	}


	public Edge getEdge(String id) {
		return edges.get(id);
	}


	/**
	 * Returns a new list each call, in HashMap iteration order.
	 */
	public ArrayList<State> getStates() {
		ArrayList<State> stateArray = new ArrayList<State>();
		for(Map.Entry<String,State> entry: states.entrySet()){
			stateArray.add(entry.getValue());
		}
		return stateArray;
	}


	public void generatePctlFormulae(String fileName) {
		write(fileName,generatePctlFormulae());
	}	
}
