/**
 * Plain record of one transition, with its probability kept as text.
 */
public class Edge{
	public String id="";
	public String type ="";
	public String name="";
	public String source="";
	public String target="";
	public String pTransition = "0.0";
	
	public String toString(){
		return id;
	}
		
	
	
}
