/*
 * Decides whether a TLS peer's certificate is valid for a hostname, using only its subject
 * alternative names. An IP-literal hostname must equal one of the iPAddress entries (type 7). Any
 * other hostname is lowercased, given a trailing dot and compared with the dNSName entries (type
 * 2), where a single leftmost "*." wildcard is allowed. verify takes the first peer certificate
 * and answers false on an SSLException.
 */
package net.ralmero.hostname;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import net.http.HttpUtil;

public final class CertHostnameVerifier
  implements HostnameVerifier
{
  public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
  
  public static ArrayList getAllSubjectAltNames(X509Certificate certificate)
  {
    List ipAddresses = getSubjectAltNamesOfType(certificate, 7);
    List dnsNames = getSubjectAltNamesOfType(certificate, 2);
    // Returns the IP entries first, then the DNS names.
    ArrayList allNames = new ArrayList(ipAddresses.size() + dnsNames.size());
    allNames.addAll(ipAddresses);
    allNames.addAll(dnsNames);
    return allNames;
  }
  
  public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type)
  {
    ArrayList<String> result = new ArrayList<String>();
    try
    {
      // This returns null when the certificate has no SAN extension. Each entry is a list with an
      // Integer type first and the value second, and the value is a String for types 2 and 7.
      Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      Iterator<List<?>> iterator = subjectAltNames.iterator();
      while (iterator.hasNext())
      {
        List<?> entry = iterator.next();
        if ((entry != null) && (entry.size() >= 2))
        {
          Integer entryType = (Integer)entry.get(0);
          if ((entryType != null) && (entryType.intValue() == type))
          {
            String altName = (String)entry.get(1);
            if (altName != null) {
              result.add(altName);
            }
          }
        }
      }
      return result;
    }
    catch (CertificateParsingException e) {}
    // A parsing failure yields an empty list, so such a certificate matches no hostname.
    return Collections.emptyList();
  }
  
  public static boolean matchesHostname(String hostname, X509Certificate certificate)
  {
    // The alt.name ip address identifier has to match exactly
    if (HttpUtil.IP_ADDRESS_PATTERN.matcher(hostname).matches())
    {
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        int size = ipAddresses.size();
        for (int i = 0; i < size; i++) {
          // The comparison is textual, so an address written in another form than the
          // certificate's entry does not match.
          if (hostname.equalsIgnoreCase(ipAddresses.get(i))) {
            return true;
          }
        }
        return false;
    } else {
        // Locale.US keeps lowercasing free of locale rules such as the Turkish dotless i.
        hostname = hostname.toLowerCase(Locale.US);
        Iterator alts = getSubjectAltNamesOfType(certificate, 2).iterator();
        boolean match = false;
        while (alts.hasNext() && !match) {
          String pattern = (String)alts.next();
          // Empty names, leading dots and empty labels never match
          if ((hostname.length() == 0) || hostname.startsWith(".") || hostname.endsWith("..")
              || (pattern == null) || (pattern.length() == 0) || pattern.startsWith(".") || pattern.endsWith("..")) {
            continue;
          }
          // The trailing dot makes "example.com" and "example.com." compare equal.
          String absoluteHostname = hostname.endsWith(".") ? hostname : hostname.concat(".");
          if (!pattern.endsWith(".")) {
            pattern = pattern.concat(".");
          }
          pattern = pattern.toLowerCase(Locale.US);
          if (!pattern.contains("*")) {
            match = absoluteHostname.equals(pattern);
          } else if (pattern.startsWith("*.") && (pattern.indexOf('*', 1) == -1)
              && (absoluteHostname.length() >= pattern.length()) && !"*.".equals(pattern)) {
            String suffix = pattern.substring(1);
            if (absoluteHostname.endsWith(suffix)) {
              // The wildcard stands for exactly one leftmost label
              int suffixStart = absoluteHostname.length() - suffix.length();
              // With pattern "*.example.com." the suffix ".example.com." has 13 chars. For
              // "a.example.com." (14) suffixStart is 1 and there is no dot before it, so it
              // matches. For "b.a.example.com." (16) suffixStart is 3 and a dot sits at index 1,
              // so it does not.
              match = (suffixStart <= 0) || (absoluteHostname.lastIndexOf('.', suffixStart - 1) == -1);
            }
          }
        }
        // The loop stops at the first matching name.
        return match;
    }
  }
  
  @Override
  public final boolean verify(String hostname, SSLSession session)
  {
    try
    {
      // Only the leaf certificate is checked here; chain validation happens separately. If the
      // peer is unverified, getPeerCertificates throws an SSLException subclass, which gives
      // false.
      X509Certificate certificate = (X509Certificate)session.getPeerCertificates()[0];
      return matchesHostname(hostname, certificate);
    }
    catch (SSLException e) {}
    return false;
  }
}
