/*
 * Reads an XMI activity diagram with the DOM parser and builds a PrismModel from it, with external
 * entities and DTDs not loaded. processXML first sorts ownedComment elements into a fail-target
 * marker and requirement strings. It then turns edge elements into Edges and node elements into
 * States numbered in document order. Each uml:OpaqueAction state gets a parametric success
 * probability and an extra fail state that leads to the marked target. Finally, each requirement
 * becomes a PCTL formula; main writes the model and the formulae to the two output files.
 */
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Translator  {  
	/**
	 * Looked up through findState to pick the state that starts the module.
	 */
	final static String INIT_STATE = "InitialNode1";
	/**
	 * XMI type of the actions that receive a "_p" parameter, a fail branch and a reward line.
	 */
	final static String GENERATE_FAIL_STATE = "uml:OpaqueAction";
	final static String FAIL_STATE = "FAIL_STATE";
	final static String FAIL="Fail";
	/**
	 * Stays null when parsing fails, since the constructor only prints the exception.
	 */
	private Document doc;
	
	public Translator(String fileName){			
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		        
        try {
        	// do not resolve external entities or DTDs
        	dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        	DocumentBuilder db = dbf.newDocumentBuilder(); 
			doc  = db.parse(new File(fileName)); 
        } catch (ParserConfigurationException pce) {  
        	pce.printStackTrace();  	        	
        } catch (SAXException se) {  
        	se.printStackTrace();  
        } catch (IOException ioe) {  
        	ioe.printStackTrace();  
        }  	        
	}
	

	/**
	 * xmi:type, xmi:id, source and target must all be present. The probability defaults to "1.0"
	 * unless the name holds a bracketed value: the name "ok(0.3)" gives "0.3". Such a name also
	 * needs a ")" after its "(", or substring throws.
	 */
	private Edge constructEdge(Node aNode){
		Edge e = new Edge();
		NamedNodeMap ats = aNode.getAttributes();
    	e.type=ats.getNamedItem("xmi:type").getNodeValue();
    	e.id=ats.getNamedItem("xmi:id").getNodeValue();
    	if (ats.getNamedItem("name")!=null) e.name=ats.getNamedItem("name").getNodeValue();
    	e.source = ats.getNamedItem("source").getNodeValue();
    	e.target = ats.getNamedItem("target").getNodeValue();
    	e.pTransition = "1.0";
    	
    	if (e.name!=null && e.name.contains("(")){
			int lbracket = e.name.indexOf("(");
			int rbracket = e.name.indexOf(")");
			String probability = e.name.substring(lbracket+1, rbracket);
			e.pTransition = probability;
		}
		
	
    	return e;
	}
	
	/**
	 * number becomes n, the value of the module variable for this state; name is required, while
	 * missing incoming or outgoing lists become empty text.
	 */
	private State constructState(Node aNode, int number){
		State s = new State();
		NamedNodeMap ats = aNode.getAttributes();
		s.n = number;
    	s.type=ats.getNamedItem("xmi:type").getNodeValue();
    	s.id=ats.getNamedItem("xmi:id").getNodeValue();
    	s.name=ats.getNamedItem("name").getNodeValue();
	    if (ats.getNamedItem("outgoing")==null) s.outgoingEdges = "";
	    else s.outgoingEdges=ats.getNamedItem("outgoing").getNodeValue();
	    if (ats.getNamedItem("incoming")==null) s.incomingEdges = "";
	    else s.incomingEdges=ats.getNamedItem("incoming").getNodeValue();
	    return s;	    
	}
	
	
	/** Reads the UML (XMI) file args[0], writes the PRISM model to args[1] and the PCTL formulae to args[2]. */
	public static void main(String[] args){
		PrismModel pm = new Translator(args[0]).processXML();
		pm.generateWorkFlowModel(args[1]);
		pm.generatePctlFormulae(args[2]);
	}
	
	/**
	 * The requirement has the form "operator;filter;target" and needs at least three parts. For
	 * example, "P>0.9;init;done" with node null gives "filter(forall,P>0.9[F(done)],init)". A
	 * filter of "true" drops the filter wrapper, and a non-null node turns F into "!(node)U".
	 */
	public static String pctl(String requirement, String node){
		String pctl = "";
		String[] parts = requirement.split(";");
		if(!parts[1].equals("true")){
			pctl += "filter(forall,";
		}
		pctl += parts[0]+"[";
		if(node!=null){
			pctl+="!("+node+")U";
		}else{
			pctl+="F";
		}
		pctl+="("+parts[2]+")]";
		if(!parts[1].equals("true")){
			pctl+=","+parts[1]+")";
		}
		return pctl;
	}
	
	
	public PrismModel processXML(){
		PrismModel pm = new PrismModel();
		
		State failState = null;
		String finalStateID = "";
		
		HashMap<String,String> properties = new HashMap<String,String>();
		
		// A comment containing FAIL_STATE names the fail target; if several do, the last one wins.
		// Any other comment maps its trimmed text to the annotated node, and duplicate texts keep
		// the last node.
		NodeList comments = doc.getElementsByTagName("ownedComment");
		for(int i=0;i<comments.getLength();i++){
			if(comments.item(i).getTextContent().contains(Translator.FAIL_STATE)){
				finalStateID = comments.item(i).getAttributes().getNamedItem("annotatedElement").getNodeValue();
			}else{
				properties.put(comments.item(i).getTextContent().trim(),comments.item(i).getAttributes().getNamedItem("annotatedElement").getNodeValue());
			}
		}
		
		// Edges are registered before states so that getEdge resolves action outgoing ids below.
		NodeList edges = doc.getElementsByTagName("edge");
		for(int i=0;i<edges.getLength();i++){
			Edge e = this.constructEdge(edges.item(i));
			pm.addEdge(e);
		}
		
		NodeList states = doc.getElementsByTagName("node");
		for(int i=0;i<states.getLength();i++){
			// Using the document index as n numbers the parsed states 0 to count-1, matching the
			// module range.
			State state = this.constructState(states.item(i), i);
			pm.addState(state);
			// failState stays null unless the marker comment annotates a parsed node; it must be
			// set whenever any action exists, since each fail edge targets it.
			if (state.id.contentEquals(finalStateID)) failState = state;
		}	
		
		ArrayList<State> failStates = new ArrayList<State>();
		// Fail states are numbered after the parsed ones: with 5 nodes and 2 actions they get 5
		// and 6, and the range becomes [0..6].
		int nFail = pm.getStates().size();
		for(State actionState:pm.getStates()){
			if(actionState.type.contentEquals(GENERATE_FAIL_STATE)){
				//Add <action>_p parametric value to all outgoing transitions
				for (String id:actionState.outgoingEdges()){
					Edge e = pm.getEdge(id);
					e.pTransition = actionState.name+"_p";
				}
				
				//Add Fail branch on the action
				State failNode = new State();
				failNode.id = actionState.id+FAIL;
				failNode.name = actionState.name+FAIL;
				failNode.type = actionState.type+FAIL;
				failNode.n = nFail++;
				
				failStates.add(failNode);
				
				Edge failEdge = new Edge();
				failEdge.id = failNode.id+"Edge2";
				failEdge.source = actionState.id;
				failEdge.target = failNode.id;
				// The complement makes the action's branches sum to 1 for any value of the
				// parameter.
				failEdge.pTransition = "(1-"+actionState.name+"_p)";				
				pm.addEdge(failEdge);
				
				//add edge to failNode and to actions
				failNode.incomingEdges = failNode.incomingEdges+" "+failEdge.id;
				
				// Appending the id puts the fail edge into the list that the module walk follows
				// from this action.
				actionState.outgoingEdges = actionState.outgoingEdges+" "+failEdge.id;
				
				// add edge from fail Node to actual final State
				Edge finalEdge = new Edge();
				finalEdge.id = failNode.id+"Edge3";
				finalEdge.source = failNode.id;
				finalEdge.target = failState.id;
				finalEdge.pTransition ="1.0";
				pm.addEdge(finalEdge);
				failNode.outgoingEdges = finalEdge.id;
				
				failState.incomingEdges = failState.incomingEdges+" "+finalEdge.id;
				
			}
		}
		
		// Fail states are added after the loop, and their type ends in "Fail", so they get no
		// parameter constant or reward line.
		for(State s : failStates){
			pm.addState(s);
		}
		
		// The annotated id must name a parsed node. A final node gives the plain eventually form;
		// any other node gives an until form that requires that node not to be visited first.
		for(String p:properties.keySet()){
			String nodeId = properties.get(p);
			State state = pm.states.get(nodeId);
			pm.addpctlFormulae(pctl(p,(state.name.contains("ActivityFinalNode"))?null:'"'+state.name+'"'));
		}
			
		return pm;
	}
}
