#!/bin/sh
# Stand-in for Axis2's bin/wsdl2java.sh: Axis2's binary distribution is not served where we
# can reach it, so this runs Axis2's WSDL2Java from the jars that the Maven build puts in lib/.
"$JAVA_HOME/bin/java" -cp "$AXIS2_HOME/lib/*" org.apache.axis2.wsdl.WSDL2Java "$@"
