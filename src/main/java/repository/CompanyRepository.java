package repository;

import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.database.externals.Server;

import java.util.ArrayList;
import java.util.List;

import ui.dropdown.DropdownOption;

/**
 * The companies are the servers configured in the SDK; a company's option id is its index in
 * getServers.
 */
public final class CompanyRepository {
    public List<Server> getServers() {
        return BrabeliaServer.INSTANCE.getServers();
    }

    public List<DropdownOption> getCompanies() {
        List<Server> servers = getServers();
        List<DropdownOption> options = new ArrayList<>();
        for (int i = 0; i < servers.size(); i++) {
            options.add(new DropdownOption(i, servers.get(i).getName()));
        }
        return options;
    }

    /** The name of the server with this id, or an empty label when none is configured. */
    public String labelFor(String serverId) {
        Server server = BrabeliaServer.INSTANCE.getServer(serverId);
        return server != null ? server.getName() : "";
    }
}
