/*
 * Checks whether a TLS peer certificate matches the requested host, using only subject alternative
 * names. verify takes the first peer certificate from the session and hands it to verifyHostname,
 * which compares IP literals with iPAddress entries and other hosts with dNSName entries, allowing
 * a single wildcard as the whole first label. getNamesOfType extracts the entries of one type, and
 * getAllNames joins the IP entries followed by the DNS entries.
 */
package security.hostname;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import android.util.Patterns;

/**
 * Performs hostname verification of SSL certificates.
 *
 */
 public final class CertHostnameVerifier implements HostnameVerifier {
	public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

	@Override
	public boolean verify(String host, SSLSession session) {
		try {
			// Index 0 is the peer's own certificate; an SSLException, including the
			// unverified-peer subclass, yields false.
			Certificate[] certificates = session.getPeerCertificates();
			return verifyHostname(host, (X509Certificate) certificates[0]);
		}
		catch(SSLException e) {
			return false;
		}
	}

	public boolean verifyHostname(String hostname, X509Certificate cert) {
		// A host matching the IP address pattern is compared only with iPAddress entries, with no
		// fallback to DNS names.
		boolean hostnameIsIP = Patterns.IP_ADDRESS.matcher(hostname).matches();

		List<String> names = null;
		if (hostnameIsIP) {
			// subject alternative name type 7 is iPAddress
			names = getNamesOfType(cert, 7);
			for (String x : names) {
				// Check that they are equal, e.g. 192.168.0.1 == 192.168.0.1 or 192.168.0.1 != 192.168.0.2
				if (hostname.equalsIgnoreCase(x)) {
					return true;
				}
			}
		} else {
			String host = hostname.toLowerCase(Locale.US);
			// subject alternative name type 2 is dNSName
			for (String x : getNamesOfType(cert, 2)) {
				// Check that a hostname with dots in it is equal to the name, e.g. www.cnn.com == www.cnn.com or www.cnn.com != edition.cnn.com
				if (host != null && host.length() != 0 && !host.startsWith(".") && !host.endsWith("..") && x != null && x.length() != 0 && !x.startsWith(".") && !x.endsWith("..")) {
					// Both sides get a trailing dot so absolute and relative forms compare equal,
					// e.g. Example.com and example.com. after lowercasing; host keeps its dot
					// across later iterations.
					if (!host.endsWith(".")) {
						host += '.';
					}

					if (!x.endsWith(".")) {
						x += '.';
					}

					x = x.toLowerCase(Locale.US);
					if(x.contains("*")) {
						// A pattern is accepted only when its sole wildcard is the whole first
						// label: *.example.com. passes, while w*.example.com., *.*.com., a bare *.
						// and a pattern longer than the host are skipped.
						if (!x.startsWith("*.") || x.indexOf('*', 1) != -1 || host.length() < x.length() || "*.".equals(x)) {
							continue;
						}

						String suffix = x.substring(1);
						if (!host.endsWith(suffix)) {
							continue;
						}

						// The wildcard covers one label only: for host a.b.example.com. and suffix
						// .example.com. the suffix starts at 3 and a dot sits at 1, so it is
						// skipped; for b.example.com. it starts at 1 with no dot before it, so it
						// matches.
						int suffixStartIndexInHost = host.length() - suffix.length();
						if(suffixStartIndexInHost > 0 && host.lastIndexOf('.', suffixStartIndexInHost-1) != -1) {
							continue;
						}

						return true;
					}
					else if (host.equals(x)) {
						return true;
					}
				}
			}
		}

		// Also reached when the certificate has no matching alternative names, since the subject
		// common name is never consulted.
		return false;
	}

	public static List<String> getAllNames(X509Certificate cert) {
		List<String> with_ipaddress = getNamesOfType(cert, 7);
		List<String> with_dns = getNamesOfType(cert, 2);
		List<String> all = new ArrayList<String>(with_ipaddress.size() + with_dns.size());
		all.addAll(with_ipaddress);
		all.addAll(with_dns);
		return all;
	}

	/**
	 * Each alternative name is a list of type code and value; values of the requested type that
	 * are not null are collected, and a missing collection or a parse error gives an empty list.
	 */
	public static List<String> getNamesOfType(X509Certificate cert, int type) {
		ArrayList<String> names = new ArrayList<String>();

		try {
			Collection<List<?>> subjectAltNames = cert.getSubjectAlternativeNames();
			if (subjectAltNames == null) {
				return Collections.emptyList();
			}

			for (List<?> cur : subjectAltNames) {
				if (cur != null && cur.size() >= 2) {
					Integer curType = (Integer) cur.get(0);
					if (curType == null || curType != type) {
						continue;
					}

					String altName = (String) cur.get(1);
					if (altName != null) {
						names.add(altName);
					}
				}
			}
		} catch (CertificateParsingException ex) {
			return Collections.emptyList();
		}

		return names;
	}
}
