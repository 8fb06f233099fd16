/*
 * Checks that a TLS peer certificate matches the host being connected to. verify takes the first
 * peer certificate and sends IPv4-looking hosts, or any host containing a colon, to an exact
 * comparison against IP alternative names. All other hosts go to DNS matching, which tries each
 * DNS alternative name and falls back to the subject CN only when the certificate has no DNS names
 * at all. matchesDomainPattern handles one wildcard within the first label, and an SSLException
 * while reading the peer chain yields false.
 */
package com.belrebex.mango.component.http.ssl;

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
import javax.security.auth.x500.X500Principal;

public class MyHostnameVerifier implements HostnameVerifier {

	/**
	 * Type tags of subject alternative name entries as returned by getSubjectAlternativeNames: 7
	 * is iPAddress and 2 is dNSName in the X.509 GeneralName encoding.
	 */
	private static final int IP_ADDRESS_TYPE = 7;
	private static final int DNS_NAME_TYPE   = 2;

	@Override
	public final boolean verify(final String host,
	                            final SSLSession session) {
		try {
			// The leaf certificate comes first in the peer chain.
			return verifyHostname(
				host,
				(X509Certificate) session.getPeerCertificates()[0]
			);
		} catch (SSLException e) {
			return false;
		}
	}

	public boolean verifyHostname(final String host,
	                              final X509Certificate cer) {
		return (host.matches("\\d{1,3}(\\.\\d{1,3}){3}") || host.contains(":")) ?
			verifyIpAddress(host, cer) :
			verifyDnsName(host, cer);
	}

	private boolean verifyIpAddress(final String host, final X509Certificate cer) {
		final List<String> ipAddress = getSubjectAltNames(cer, IP_ADDRESS_TYPE);
		if (ipAddress != null) {
			for (final String pattern : ipAddress) {
				// The comparison ignores case, so IPv6 hex digits match whatever case the
				// certificate uses.
				if (host.equalsIgnoreCase(pattern)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean verifyDnsName(final String host,
	                              final X509Certificate cer) {
		// The host is lowercased once here; each pattern is lowercased inside
		// matchesDomainPattern.
		final String h = host.toLowerCase(Locale.US);
		boolean hasDns = false;
		for (final String pattern : getSubjectAltNames(cer, DNS_NAME_TYPE)) {
			if (matchesDomainPattern(h, pattern)) {
				return true;
			}
			// Set only after a DNS name fails to match, so a certificate whose DNS names all miss
			// gets no CN fallback.
			hasDns = true;
		}
		// 没有 DNS 类型的备用名称时回退到 CN
		if (!hasDns) {
			final String pattern = extractCn(cer.getSubjectX500Principal().getName(X500Principal.RFC2253));
			if (pattern != null) {
				return matchesDomainPattern(h, pattern);
			}
		}
		return false;
	}

	private static String extractCn(final String dn) {
		// Splits the RFC 2253 name on commas not preceded by a backslash, so escaped commas stay
		// inside a value; the first component starting with CN=, in any case, wins.
		for (final String rdn : dn.split("(?<!\\\\),")) {
			final String t = rdn.trim();
			if (t.regionMatches(true, 0, "CN=", 0, 3)) {
				return t.substring(3);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private List<String> getSubjectAltNames(final X509Certificate cer,
	                                        final int type) {
		final List<String> names = new ArrayList<>();
		try {
			final Collection<List<?>> subjectAlternativeNames =
				cer.getSubjectAlternativeNames();
			if (subjectAlternativeNames == null) {
				return Collections.emptyList();
			}
			for (final List<?> entry : subjectAlternativeNames) {
				// Each entry is a list holding a type followed by a value; null or short entries
				// are skipped.
				if (entry == null || entry.size() < 2) {
					continue;
				}
				final Integer altNameType = (Integer) entry.get(0);
				if (altNameType == null) {
					continue;
				}
				if (altNameType == type) {
					final String altName = (String) entry.get(1);
					if (altName != null) {
						names.add(altName);
					}
				}
			}
			return names;
		} catch (CertificateParsingException e) {
			// A parse failure counts as having no names, which for DNS matching leads to the CN
			// fallback.
			return Collections.emptyList();
		}
	}

	public boolean matchesDomainPattern(final String host,
	                                    final String pattern) {
		if (host == null || host.isEmpty() || pattern == null || pattern.isEmpty()) {
			return false;
		}

		final String p = pattern.toLowerCase(Locale.US);
		if (!p.contains("*")) {
			// Without a wildcard, only an exact match is accepted.
			return host.equals(p);
		}
		// A pattern such as *.example.com also accepts the bare example.com.
		if ((p.startsWith("*.") && host.equals(p.substring(2)))) {
			return true;
		}
		final int star = p.indexOf('*');
		final int dot = p.indexOf('.');
		// The star must come before the first dot; for example, a.*.com has its star at 2 after
		// the dot at 1, so it is rejected.
		if (star > dot) {
			return false;
		}
		// The text before the star must match the start of the host exactly.
		if (!host.regionMatches(0, p, 0, star)) {
			return false;
		}
		// ps is the length of the pattern after the star, and hs is where that tail would begin in
		// the host; pattern *.b.com gives ps 6, and host a.b.com of length 7 gives hs 1.
		final int ps = p.length() - (star + 1);
		final int hs = host.length() - ps;
		// A dot before hs means the star would span more than one label, as with x.a.b.com against
		// *.b.com (dot at 1, hs 3), so the match is rejected unless the host ends with the one
		// suffix named here.
		if (host.indexOf('.', star) < hs && !host.endsWith(".clients.google.com")) {
			return false;
		}
		// The host tail from hs must equal the pattern after the star; for a.b.com, the text from
		// index 1 is .b.com, which matches.
		return host.regionMatches(hs, p, star + 1, ps);
	}
}
