/*
 * Generates an Axis2-based proxy source file from two text configs. exeBuildProxy reads
 * envConfig.txt into the tool environment fields and parses config.temp into the proxy name,
 * package, abstract method signatures and per-service WSDL URLs with method names. generateStubs
 * then runs the wsdl2java command once per URL, runs ant in the output directory, writes the proxy
 * class and copies it under src/net/<package>. All state lives in static fields filled by the two
 * parsers, so both parsers must run before any generation step. generateIntelligentProxy must
 * follow the ant build because it scans build/classes for stub packages.
 */
package renleZa;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Keeps every parse result in static fields, so values last across calls; parseConfig replaces its
 * lists each time, while parseConfigEnv resets only JAVA_HOME.
 */
public class BuildProxy
{

   private static String  proxyName;
   private static String  packageName;
   /**
    * One entry per abstract proxy method in config order, e.g. "String getTrustedEmails(String a0,
    * String a1)"; its position j also selects the j-th name line of every service block.
    */
   private static ArrayList<String> proxyMethodSignatures;
   /**
    * One WSDL URL per service block; index i pairs with serviceMethodNames.get(i) and becomes stub
    * number i+1 in the generated class.
    */
   private static ArrayList<String> URLs;
   /**
    * For each service, the lines after its URL; position j names the web method that implements
    * abstract method j, or holds "-" when the service lacks it.
    */
   private static ArrayList<ArrayList<String>>  serviceMethodNames;
   
   /**
    * Set by exeBuildProxy to user.dir plus "/proxy"; every generated or deleted path is built from
    * it.
    */
   private static String outputDir;
  
   /**
    * Dotted package paths found under build/classes, each beginning with "classes." because the
    * scan starts at that directory.
    */
   private static ArrayList<String> pathName;
   /**
    * Holds the first envConfig.txt line verbatim and is passed as an environment entry to child
    * processes, so that line must be in NAME=value form.
    */
   private static String JAVA_HOME;
   /**
    * The second config line is appended straight after user.dir with no separator, e.g. "/work"
    * and "/axis2" give "AXIS2_HOME=/work/axis2", so the line needs its own leading slash.
    */
   private static String AXIS2_HOME;
   /**
    * Command prefix for wsdl2java; executeCommand appends the -uri and -o options to it.
    */
   private static String w2jCommand;
   
   /**
    * Parallel to proxyMethodSignatures: the parameter count of each signature, at the same index.
    */
   private static ArrayList<Integer> serviceMethodParameters; 
   /**
    * Parallel to proxyMethodSignatures: token 0 of each signature, used as the generated result
    * type.
    */
   private static ArrayList<String> serviceMethodReturnType; 

   /**
    * A failed delete is reported but not fatal, because File.delete also returns false when the
    * file does not exist yet, as on a first run.
    */
   private static void deletefile(String file) {
      File f1 = new File(file);
      boolean success = f1.delete();
      
      if (!success)
      {
    	  System.out.println("Deletion failed. " + file);
      }
      else
      {
      	  System.out.println("File deleted. " + file);
      }
      return;
   }
   
	// Parse the envConfig.txt file
	private static void parseConfigEnv(String envCfgFilePath)
	{
	   // Only JAVA_HOME is reset; AXIS2_HOME and w2jCommand keep earlier values when their lines
	   // are missing.
	   JAVA_HOME = "";
			
		// Any failure, such as a missing envConfig.txt, is only printed, leaving the fields with
		// whatever was read before it.
		try{
			// Open the file
			FileInputStream fstream = new FileInputStream (envCfgFilePath);
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;

			// Read JAVA_HOME value
			if ((strLine = br.readLine()) != null)
			{
   	     	    JAVA_HOME = strLine;
			}
        	
			System.out.println(JAVA_HOME);
		    
			// Read AXIS2_HOME value
			if ((strLine = br.readLine()) != null)
			{
    		      AXIS2_HOME = "AXIS2_HOME=" + System.getProperty("user.dir") + strLine;
    		      System.out.println(AXIS2_HOME);
			}
		      
		    // Read wsdl2java script command
    		if ((strLine = br.readLine()) != null)
    		{
      		        w2jCommand = strLine;
      		}
      		System.out.println(w2jCommand);
		}
		catch (Exception e)
		{
		    System.err.println ("Error: " + e.getMessage());
		}
	}
	
	// Parse config.temp
	private static void parseConfig(String cfgFilePath)
	{
	        
		// Resetting these first means a failed or short read leaves empty lists rather than
		// entries from an earlier call.
		proxyName = "";
		packageName = "";
		proxyMethodSignatures = new ArrayList<String>();
		URLs = new ArrayList<String>();
		serviceMethodNames = new ArrayList<ArrayList<String>>();
		
		try
		{
			// Open the file
			FileInputStream fstream = new FileInputStream (cfgFilePath);
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;

			// Read proxyName
			if ((strLine = br.readLine()) != null)
			{
			    proxyName = strLine;
			}
			
			// Read packageName
			if ((strLine = br.readLine()) != null)
			{
			    // The signature block ends at the first empty line or at end of file; the blank
			    // line is consumed here, so the next read starts the first service block.
			    packageName = strLine;
			   
			    // Read the proxy method signatures
			    while ((strLine = br.readLine()) != null && !strLine.equals(""))
			    {	
			    	  proxyMethodSignatures.add(strLine);	
			    }
			}
			
			// Filled in signature order so index i of both lists matches index i of
			// proxyMethodSignatures.
			serviceMethodParameters = new ArrayList <Integer>();
			
			serviceMethodReturnType = new ArrayList <String>();
			
			for (int i = 0; i < proxyMethodSignatures.size() ; i ++)
			{	
				System.out.println( proxyMethodSignatures.get(i));
				String[] str = getArgList( proxyMethodSignatures.get(i) );	
				
				// Tokens are return type, name, then type/name pairs; "String
				// getTrustedEmails(String a0, String a1)" gives 6 tokens, (6 - 2) / 2 = 2
				// parameters, and "int count()" gives 2 tokens, 0 parameters.
				int numParameters = (str.length - 2)/2 ;
				System.out.println("numParameters = " + numParameters);
			    serviceMethodParameters.add(numParameters);
			    serviceMethodReturnType.add(str[0]);				
			}
			
			for (int i = 0; i < proxyMethodSignatures.size() ; i ++)
			{	
				System.out.println( proxyMethodSignatures.get(i));
			}
			
			
			// Each pass reads one service block: a URL line, then name lines up to an empty line.
			// The loop stops when the URL read hits end of file, or when a block ran to end of
			// file instead of ending at a blank line.
			do
			{	
				// for each service, read the service WSDL URL and the corresponding method names
				// loop through the remaining lines
				
				// read WSDL URL
			    String serviceWsdlUrl = br.readLine();
			    if (serviceWsdlUrl == null) break;
			    
				// read the web method names
			    ArrayList<String> webServiceMethodSignatures = new ArrayList<String>();
			    while ((strLine = br.readLine()) != null && !strLine.equals(""))
			    {
			    	  webServiceMethodSignatures.add(strLine);
				    
			    }

			    serviceMethodNames.add(webServiceMethodSignatures);
			    // URL and names are added in the same pass so the two lists always have equal
			    // length.
			    URLs.add(serviceWsdlUrl);

			} while (strLine != null);


			in.close();
			for( int i = 0; i < serviceMethodNames.size(); i++ )
			{
			   for( int j = 0; j < serviceMethodNames.get(i).size(); j++ )
			   {	   
			      System.out.println(URLs.get(i) + " " + serviceMethodNames.get(i).get(j));	   
			   }	
			}
		}
		catch (Exception e){
		   // Any exception, such as a missing config.temp, is only printed; the lists keep
		   // whatever was parsed before it and the caller carries on.
		   System.err.println ("Error: " + e.getMessage());
		}
	    
	}
	
	/**
	 * Returns the text between the last "/" and the last "?", e.g.
	 * ".../services/EmailService?wsdl" gives "EmailService"; the URL needs a "?" after its last
	 * "/", or substring throws.
	 */
	private static String stubNameFromWsdlUrl(String wsdlUrl)
	{
		// Extract stub name from url
		// e.g. http://localhost:8080/axis2/services/myServiceStub?wsdl
		//                                           ^         ^
		int start = wsdlUrl.lastIndexOf("/") + 1;
		int end = wsdlUrl.lastIndexOf("?");
		
		String result = wsdlUrl.substring(start, end);
		return result;
    }
	
	/**
	 * Runs of "(", ",", ")" and spaces act as one separator, and split drops trailing empty
	 * tokens, so "int count()" yields just [int, count]; a signature starting with a space would
	 * yield an empty token 0.
	 */
	private static String[] getArgList(String methodSignature)
	{
		String delims = "[(,) ]+";
		String[] tokens = methodSignature.split(delims);
		
		return tokens;
	}
	
	/**
	 * Writes the proxy source from the parsed fields. It needs parseConfig done and build/classes
	 * present, and every service block must have at least one name line per signature, since both
	 * are indexed by signature position.
	 */
	private static void generateIntelligentProxy() throws Exception, IOException
	{
   	    BufferedWriter  out = null;
   	    
   	    // Start from clean slate: delete proxy file
   	    String proxyFile = outputDir + "/" + proxyName + ".java";
   	    // Deleting first matters because the writer below opens in append mode; a leftover file
   	    // would otherwise receive a second copy of the class.
   	    deletefile(proxyFile);
   	    
   	    // Open file for output
   	    try{
	   	    FileWriter fstream = new FileWriter(proxyFile, true);
	        out = new BufferedWriter(fstream);
   	    }
   	    catch (Exception e)
   	    {
   	    	System.err.println ("Error: " + e.getMessage());
   	    }
   	    
   	    // package name
   	    out.write("package " + packageName + ";");
   	    out.newLine();
   	    out.newLine();
     	out.write("import org.apache.axis2.addressing.EndpointReference;");
    	out.newLine();
    	out.write("import org.apache.log4j.*;");
    	out.newLine();
       	out.write("import java.util.*;");
    	out.newLine();
    	out.write("import ipSupportTool.*;");
    	out.newLine();
    	out.newLine();

    	// create import statements  e.g. import net.proxy.*; ...
    	out.write("// The namespaces for the concrete services (NB: these are application specific!)");
        out.newLine();
        
        // Scanning starts at build/classes, so every namespace returned begins with "classes".
        File aFile = new File(outputDir + "/build/classes");
        
        // process list of namespaces containing the stub classes
        pathName = listNamespaces(aFile);
        
        // drop the leading "classes." from each namespace
        for(int i=0; i< pathName.size();i++)
        {
        	// The 8 characters cut are "classes.", e.g. "classes.net.proxy" becomes "net.proxy";
        	// build/classes must hold a subdirectory, since the bare 7-character "classes" would
        	// make substring throw.
        	out.write("import " + pathName.get(i).substring(8) + ".*;");
        	out.newLine();
        } 
    	out.newLine();
    	out.newLine();  
    	
        // proxy class
    	out.write("// The Intelligent Proxy class");
        out.newLine();
        out.write("public class " + proxyName + " extends " + "IPSupport{");
        out.newLine();
        out.newLine();
        out.write("   // The actual stubs (NB: these are application specific!)");
        out.newLine();
        // Counting from 1 yields fields stub1..stubN, matching the 1-based stub numbers used in
        // the constructor and in the switch cases.
        for (int i = 1; i <= URLs.size(); i++)
        {
        	// e.g.
            // private EmailServiceStub stub1;
        	// private SmsServiceStub stub2;
           	out.write("   private " + stubNameFromWsdlUrl(URLs.get(i-1)) + "Stub stub" + i + ";");
       	    out.newLine();
	    }	
        out.newLine();
        
        // log4j logger
        out.write("   // Setup the log4j logger ");
		out.newLine();
		out.write("   static Logger logger = Logger.getLogger(\"\");");
		out.newLine();

		 
		out.newLine();
        out.write("   // Create a Model updater");
        out.newLine();
        out.write("   private Model model; ");
        out.newLine();
        out.newLine();
        out.newLine();
     
        out.write("   // Constructor (NB: these are application specific!)");
        out.newLine();
        out.write("   public " + proxyName + "(String methodName, String prefix, Model model) throws Exception {");
        out.newLine();
        out.newLine();
        out.write("    \t super(methodName, prefix);");
        out.newLine();
        out.newLine();
        out.write("         //1. Initialise the Model updater with the initial model provided");
		out.newLine();
		out.write("          this.model = model; ");
		out.newLine();
		out.newLine();
		out.write("       // 2. Initialise stubs for each concrete service");
		out.newLine();
		
        for (int i = 1; i <= URLs.size(); i++)
        {
        	// e.g.
        	// stub1 = new EmailServiceStub();               
        	// EndpointReference targetEpr1 = new EndpointReference("http://localhost:8080/axis2/services/EmailService?wsdl");
        	// stub1._getServiceClient().setTargetEPR(targetEpr1);
        	
        	out.write("       // 2." + i + " Initialise stub for web service number " + i);
    		out.newLine();
    		out.write("       stub" + i);
    		out.write(" = new ");
    		out.write( stubNameFromWsdlUrl(URLs.get(i-1)) + "Stub();");
    		out.newLine();
    		// The full WSDL URL, including its query part, becomes the target endpoint of stub i.
    		out.write("       EndpointReference targetEpr" + i + " = new EndpointReference(" + '"' + URLs.get(i-1) + '"' + ");");
    	    out.newLine();
    	    out.write("       stub" + i + "._getServiceClient().setTargetEPR(targetEpr"+  i + ");");
    	    out.newLine();
    	    out.newLine();
	    }	
		
		
		out.write("       // 3. Create the service array");
		out.newLine();
			
		out.write("       // 3.1. Instantiate array");
		out.newLine();
		// e.g. services = new Service[3];
		out.write("       services = new Service[" + URLs.size() + "];");
		out.newLine();
		out.write("       // 3.2. Declare arrays of abstract web method names, costs and a priory success rates");
		out.newLine();
		out.write("       String[] methodNames;");
		out.newLine();
		out.write("       double[] costs;");
		out.newLine();
		out.write("       double[] aPrioriSuccessRates;");
		out.newLine();
		out.newLine();
	    out.write("       // 3.3. Instantiate services");
		out.newLine();
    	// Names listed per service come from token 1 of the matching signature, not from the web
    	// method name; a service whose entries are getX, "-", getZ lists the abstract names of
    	// signatures 0 and 2.
    	for (int i = 0; i < serviceMethodNames.size() ; i ++)
        {   
    	    String names = "";
    	    String costs = "";
    	    String rates = "";
        	for( int j = 0; j < serviceMethodNames.get(i).size(); j++ )
        	{
        		// "-" marks an abstract method the service does not offer
        		if ( serviceMethodNames.get(i).get(j).equals("-") )
        			continue;
        		
        		// The separator goes before every item except the first, keeping the three lists
        		// equal in length.
        		if (names.length() > 0) 
        		{ 
        			names = names + ", "; 
        			costs = costs + ", ";
        			rates = rates + ", ";
        		}
        		
        		String[] tmp = getArgList( proxyMethodSignatures.get(j)) ;
        		names = names + "\"" + tmp[1] + "\"";
        		// Each offered method gets the same fixed cost and a priori success rate.
        		costs = costs + "0.45"; 
        		rates = rates + "0.958"; 
        	}
   
        	// e.g. 
        	// methodNames = new String[] { "getUnTrustedEmails", "getUnTrustedSmss" };
        	// costs = new double[] { 0.45, 0.45 };
        	// aPrioriSuccessRates = new double[] { 0.958, 0.958 }; 
        	out.write("       // 3.3." + (i + 1) + ". Instantiate service " + (i + 1));
    		out.newLine();
    		out.write("       methodNames = new String[] { " + names + " };");
    		out.newLine();
    		out.write("       costs = new double[] { " + costs + " };");
    		out.newLine();
    		out.write("       aPrioriSuccessRates = new double[] { " + rates + " };");
    		out.newLine();
    		out.write("       services[" + i + "] = new Service(methodNames, costs, aPrioriSuccessRates);");
    		out.newLine();
    		out.newLine();	
        	
    		
    		
    	}
			
		out.write("       // 4. Instantiate the SLAs for the abstract methods, indices for the abstract methods and the last service index hashmap");
		out.newLine();
		out.write("       slas = new HashMap<String,MethodSLA>();");
		out.newLine();
		// One SLA per signature, keyed by the abstract name, with bounds 0.0 and Double.MAX_VALUE.
		for (int i = 0; i < proxyMethodSignatures.size() ; i ++)
        {
            // e.g.
			// slas.put("getTrustedEmails", new MethodSLA(0.0, Double.MAX_VALUE)); // anything is acceptable until the client tells otherwise
        	
        	String[] str = getArgList( proxyMethodSignatures.get(i) );
        	out.write("       slas.put(" + '"' + str[1] + '"' + ", new MethodSLA(0.0, Double.MAX_VALUE)); // anything is acceptable until the client tells otherwise");
    		out.newLine();
        }
    	out.write("\t}");
		out.newLine();
		out.newLine();   	    
		
		// web methods 
		for (int i = 0; i < proxyMethodSignatures.size() ; i ++)
        {
            // e.g.
			// public String getTrustedEmails(String a0, String a1) throws Exception {
			// public int getTrustedEmailCount() throws Exception {
        	
        	String[] str = getArgList( proxyMethodSignatures.get(i) );
        	out.write("   // Abstract web method " + '"' + str[1] + '"' + " ");
    		out.newLine();
      		// proxyMethodSignature e.g. String getTrustedEmails(String a0, String a1)
        	out.write("   public " + proxyMethodSignatures.get(i) + " throws Exception {");
    		out.newLine();
    		out.newLine();
    		out.write("        //1. Update the model updater class");
    		out.newLine();
    		out.write("        model.nextInvocation(" + '"' + str[1] + '"' + ");");
    		out.newLine();	
    		out.newLine();
    		out.write("       // 2. Remember index of used concrete service");
    		out.newLine();
    		out.write("      int serviceIndex = getServiceIndex(" + '"' + str[1] + '"' + ");");
    		out.newLine();
    		out.newLine();	
    		out.write("      // 3. Local variable for result");
    		out.newLine();
    		out.write("           " + serviceMethodReturnType.get(i) + " result;");
    		out.newLine();
    		out.newLine();
    		out.write("      // 4. Use the identified concrete service");
    		out.newLine();
    		out.write("      try{");
    		out.newLine();
    		out.write("         // 4.1. Invoke web method");
    		out.newLine();
    		out.write("         switch (serviceIndex) {");
    		out.newLine();
    		
            // What is the index of the last service that actually has the method?
    		int lastServiceThatHasMethod = 0;
    		for (int j = 1; j <= URLs.size(); j++)
        	{	
    			if (!serviceMethodNames.get(j-1).get(i).equals("-"))
    		    {
    				lastServiceThatHasMethod = j;
    		    }
        	}
    		
    		// write the cases
    		for (int j = 1; j <= URLs.size(); j++)
        	{	
    			String webMethodName = serviceMethodNames.get(j-1).get(i);
    			// Services without this method get no case, so getServiceIndex must not pick them
    			// for it.
    			if (webMethodName.equals("-"))
    			{
    				continue;
    			}
    			
    			String className = stubNameFromWsdlUrl(URLs.get(j-1)) + "Stub" ; 
    			
    			// Uppercase first letter of webMethod Name to match stub method
    			String webMethodNameUpperCase = serviceMethodNames.get(j-1).get(i);
    			// Only the first character is uppercased to name the nested request class, e.g.
    			// "getTrustedEmails" gives "GetTrustedEmails"; the stub call below keeps the
    			// original name.
    			char[] stringArray = webMethodNameUpperCase.toCharArray();
    			stringArray[0] = Character.toUpperCase(stringArray[0]);
    			webMethodNameUpperCase = new String(stringArray);
        		
    			// e.g.
    			/*
            	case 0:
                      //create the request
                     EmailServiceStub.GetTrustedEmails request1 = new EmailServiceStub.GetTrustedEmails();
             	     request1.setArgs0(a0);
                     request1.setArgs1(a1);
                     //Invoke the service
                     EmailServiceStub.GetTrustedEmailsResponse response1 = stub1.getTrustedEmails(request1);
                     // Return the result
                     result = response1.get_return();
                     // Done
                     break;
                default: 
                      //create the request
                     SmsServiceStub.GetTrustedSms request2 = new SmsServiceStub.GetTrustedSms();
                     request2.setArgs0(a0);
                     request2.setArgs1(a1);
                     //Invoke the service
                     SmsServiceStub.GetTrustedSmsResponse response2 = stub2.getTrustedSms(request2);
                     // Return the result
                     result = response2.get_return();
                     // Done
                     break;
                }
             */
  
      		out.newLine();
      		
      		// the last service offering the method becomes the default case
      		if (j < lastServiceThatHasMethod )
      		{
      		    // Earlier services get label j-1, the zero-based index into services; the last
      		    // offering service becomes default, so with three services where only 1 and 2
      		    // offer the method the switch reads case 0, then default.
      		    out.write("         case " + (j-1) + ": ");
      		}
      		else
      		{
      			out.write("         default:");
      			
      		}
            out.newLine();
            out.write("             //create the request");
            out.newLine();
            
            // get the number of parameter that this web method expects
            int numParameters = serviceMethodParameters.get(i);
            
            // The count comes from the abstract signature, not from the service, so every offering
            // service's request gets setArgs0..setArgs(n-1) fed a0..a(n-1); with no parameters the
            // stub method is called without a request object.
            if (numParameters > 0)
            {
            	 out.write("             " + className + "." + webMethodNameUpperCase + " request" + j + " = new " + className + "." + webMethodNameUpperCase + "();");
            	 out.newLine();

            	 // add the parameters for this web method
            	 for( int r = 0; r < numParameters; r++ )
            	 {   
                     out.write("             request" + j + ".setArgs" + r  + "(a" + r + ");");
                     out.newLine();
            	 }
            	
            	 out.newLine();
            	 out.write("             //Invoke the service");
            	 out.newLine();
                 // The response class is the request class name plus "Response", nested in the
                 // same stub class.
                 out.write("             " + className + "." + webMethodNameUpperCase + "Response response" + j + " = " + "stub" + j + "." + webMethodName + "(request" + j + ");");
            } 
            else
            {
            	out.write("             //Invoke the service");
           	    out.newLine();
                out.write("             " + className + "." + webMethodNameUpperCase + "Response response" + j + " = " + "stub" + j + "." + webMethodName + "();");
            }	
            
    		out.newLine();
            out.newLine();
    	    out.write("             // Return the result");
    	    out.newLine();
    	    // Every response is unwrapped with get_return, whose type must match the signature's
    	    // return type.
    	    out.write("             result = response" + j + ".get_return();");
    	    out.newLine();
    	    out.newLine();
    		out.write("             // Done");
    	    out.newLine();
    	    out.write("             break;");
    	    out.newLine();
        	}
    		
    		out.newLine();
    		out.write("           }");
    		out.newLine();
    		out.write("           // 4.2. Record success");
    		out.newLine();
    		// Success is recorded only after the switch returns normally, against the index chosen
    		// in step 2 and keyed by the abstract name.
    		out.write("           services[serviceIndex].recordSuccess(" + '"' + str[1] + '"' + ");");
    		out.newLine();
            out.newLine();
            out.write("           // 4.3 Return result");
    		out.newLine();
    		out.write("           return result;");
    		out.newLine();
    		out.newLine();
    		out.write("        }");
    		out.newLine();
    		out.newLine();

            out.write("        // 5. Handle exception");
    		out.newLine();
    		out.write("        catch (Exception ex){");
    		out.newLine();
            out.newLine();
            out.write("           // 5.1 Log an error message");
    	    out.newLine();
    	    out.write("           System.out.println(ex.getMessage());");
    	    out.newLine();
    	    out.write("           logger.error(" + '"' + "Exception: " + '"' + " + ex.getMessage());");
    	    out.newLine();
    	    out.newLine();
            out.write("           // 5.2. Record failure ");
    	    out.newLine();
    	    // Any exception records a failure on the same service and is then rethrown, so callers
    	    // still see it.
    	    out.write("           services[serviceIndex].recordFailure(" + '"' + str[1] + '"' + ");");
    	    out.newLine();
            out.newLine();

            out.write("           // 5.3. Throw exception");
    	    out.newLine();

            out.write("           throw ex;");
    	    out.newLine();
    	    
    	    out.write("        }");
    	    out.newLine();
    		out.newLine();
    		out.write("    }");
    		out.newLine();
    		out.newLine();
    		
        }   

        out.newLine();
        out.write("}");
        out.close();

        return;
	}

	/**
	 * Runs wsdl2java for one WSDL with output into outputDir, after removing any existing
	 * build.xml there.
	 */
	public static void executeCommand(String wsdlURL)
	{   
		// Delete the build file in outputDir
		deletefile(outputDir + "/build.xml");
		
		try{
			Runtime rt = Runtime.getRuntime();
			// With a non-null environment array the child process gets only these two entries and
			// inherits none from this process.
			String[] env = { JAVA_HOME, AXIS2_HOME };
	        
			// Runtime.exec splits this string on whitespace, so the command, URL and output path
			// must contain no spaces.
			String command = w2jCommand + " -uri " + wsdlURL  + " -o " + outputDir;
					
			Process pr = rt.exec(command, env);

			BufferedReader input = new BufferedReader(new InputStreamReader(pr.getInputStream()));

			String line=null;
			// Only standard output is read, up to its end, before waiting for the process.
			while((line=input.readLine()) != null) {
			   System.out.println(line);
			}

			int exitVal = pr.waitFor();
			// The exit code is only printed; generateStubs goes on to the next URL whatever it is.
			System.out.println("Exited with error code "+exitVal);
		} catch(Exception e) {
					System.out.println(e.toString());
					e.printStackTrace();
		}
	}
	
	/**
	 * Builds the generated stubs with ant in outputDir, then writes the proxy and copies it under
	 * src/net/<packageName>.
	 */
	public static void executeCommandAnt()
	{   
		try {
			Runtime rt = Runtime.getRuntime();
			String[] env = { JAVA_HOME, AXIS2_HOME };
	        
			File wdir = new File(outputDir);
			
			String command = "ant";
			Process pr;
			pr = rt.exec(command, env, wdir);
			// Waiting here ensures build/classes exists before generateIntelligentProxy scans it.
			pr.waitFor();
			
			// the stubs are compiled now: write the proxy that imports their packages
			generateIntelligentProxy();
			
			// With packageName "proxy" this creates outputDir/src/net/proxy; no environment array
			// is passed, so mkdir and cp inherit this process's environment.
			command = "mkdir " + outputDir + "/src/net/" + packageName;
			pr = rt.exec(command);
			// Waiting for mkdir ensures the target folder exists before cp runs.
			pr.waitFor();

			command = "cp " + outputDir + "/" + proxyName + ".java" + " " + outputDir + "/src/net/" + packageName + "/" + proxyName + ".java";
			pr = rt.exec(command);


			BufferedReader input = new BufferedReader(new InputStreamReader(pr.getInputStream()));

			String line=null;
			while((line=input.readLine()) != null) {
			   System.out.println(line);
			}

			// Only the cp exit code is reported; the earlier ant and mkdir results are not
			// checked.
			int exitVal = pr.waitFor();
			System.out.println("Exited with error code "+exitVal);
		} catch(Exception e) {
					System.out.println(e.toString());
					e.printStackTrace();
		}
	}

	
	//
	// Generate stubs from wsdl(s) 
	//
	private static void generateStubs()
	{
        // wsdl2java runs once per URL in config order, all into the same outputDir, before a
        // single ant build.
        for (int i = 0; i < URLs.size(); i++)
        {
      	    String wsdlUrl = URLs.get(i);
      	    System.out.println(wsdlUrl);
      	    executeCommand(wsdlUrl);
        }
        executeCommandAnt();
        return;			        		
	}
	
	/**
	 * Returns one dotted path per leaf directory under aFile, each starting with aFile's name;
	 * classes/net/proxy and classes/net/sms give "classes.net.proxy" and "classes.net.sms". A
	 * directory with subfolders is not listed itself, and aFile must be an existing directory,
	 * since listFiles returns null otherwise.
	 */
	static ArrayList<String> listNamespaces(final File aFile) 
	{
		// process each object within directory
		
        ArrayList<String> namespaces = new ArrayList<String>();
		String thisDirectory = aFile.getName();
        File[] listOfFiles = aFile.listFiles();
        
        // Does this directory contain subdirectories?
        boolean hasSubdirectories = false;
        
        for (int i=0; i<listOfFiles.length; i++)
        {
          if ( listOfFiles[i].isDirectory() )
          {
             hasSubdirectories = true;
             ArrayList<String> subNamespaces = listNamespaces(listOfFiles[i]);
             for (int j = 0; j < subNamespaces.size(); j++)
             {
            	 namespaces.add(thisDirectory + "." + subNamespaces.get(j));
             }
          }
        }
        if (!hasSubdirectories)
        {
        	namespaces.add(thisDirectory);
        }
	    return(namespaces);
	  }
  
	// Stub classes contain "Stub" in their name; inner classes (with "$") are skipped
	static boolean interestingFile(String aFileName) 
	{
		// E.g. "EmailServiceStub.class" passes, while "EmailServiceStub$GetTrustedEmails.class"
		// fails on the "$".
		if (aFileName.contains("Stub")  && !aFileName.contains("$"))
		{
		  return(true);
		}
	    return (false);
	  }

	/**
	 * Recursively collects the base names of matching stub files under node, in listFiles order;
	 * node must be an existing directory.
	 */
	static ArrayList<String> traverseDirectory(final File node) 
	{
        ArrayList<String> fileNames = new ArrayList<String>();
        File[] listofFiles=node.listFiles();
		for(File aFile:listofFiles) 
		{
		    if (aFile.isDirectory()) {
		    	fileNames.addAll(traverseDirectory(aFile));
		    }
		    else 
		    {
		    	if ( interestingFile(aFile.getName()) ) 
		    	{
		    		String name = aFile.getName();
		    		int dot = name.lastIndexOf('.');
		    		// Only the last extension is removed, and a name without a dot is kept whole,
		    		// e.g. "EmailServiceStub.class" gives "EmailServiceStub".
		    		String base = (dot == -1) ? name : name.substring(0, dot);
		    		fileNames.add(base);
		          }
		     }
		 }
		return(fileNames);
	  }
  
  /**
   * Entry point: reads envConfig.txt and config.temp, both resolved against the working directory,
   * then generates and builds everything under user.dir/proxy.
   */
  public void exeBuildProxy()
  {
    
    // Configure proxy build environment
    parseConfigEnv("envConfig.txt");
       
	try {
	
		// Generate IPS class
		outputDir = System.getProperty("user.dir") + "/proxy";
		System.out.println("Code generated in " + outputDir);
        
		// Parse errors are caught inside parseConfig, so generateStubs still runs with whatever
		// was read.
		parseConfig(System.getProperty("user.dir") + "/config.temp");
	    
		generateStubs();
	   
	} catch(Exception e) {
				System.out.println(e.toString());
				e.printStackTrace();
	}

    }
    
}
