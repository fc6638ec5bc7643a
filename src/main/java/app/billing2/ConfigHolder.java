/*
 * Holds configuration values. ConfigParams and ConfigInfoBuilder are filled through public fields
 * and then passed to constructors that copy their values into final fields.
 */
package app.billing2;

import java.util.List;

public final class ConfigHolder {
	
	public final List configParams;

	
	public ConfigHolder(ConfigParams user) {
		super();
		
		// Stores the same list reference, not a copy, so later changes to that list show here too.
		this.configParams = user.configParams;
	}
	
	
	
    public static final class ConfigParams {

        public List configParams;
        
    }

    
    public static final class ConfigInfo {

        // field for constructor
        public final String gcmSenderId;
        public final String googleAppId;
        
        
        public ConfigInfo(ConfigInfoBuilder builder) {
    
            this.gcmSenderId = builder.gcmSenderId;
            this.googleAppId = builder.googleAppId;
        }

       

        
        public static final class ConfigInfoBuilder {
        	
            // field for constructor
            public String gcmSenderId;
            public String googleAppId;

        }

    }
    
}
